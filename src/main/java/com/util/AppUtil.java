/*
 * Holds two static helpers: one reads a bundled asset into a string, and the other opens
 * FeedBackActivity from the activity it is given.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.game.main.FeedBackActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AppUtil {
	/**
	 * The asset of that name as UTF-8 text; "" when it cannot be read.
	 */
	public static String getData(Context context, String name) {
		try (InputStream in = context.getAssets().open(name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4096-byte chunks until read returns -1 and decodes only once at the end, so
			// a UTF-8 character split across two chunks still comes out whole.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static void facebeek(Activity act) {
		act.startActivity(new Intent(act, FeedBackActivity.class));
	}
}
