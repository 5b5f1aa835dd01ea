/*
 * Handed to IPay.exit; BaseMain's implementation opens the exit dialog.
 */
package com.game.main;

public interface ExitListener {
    void exit();
}
