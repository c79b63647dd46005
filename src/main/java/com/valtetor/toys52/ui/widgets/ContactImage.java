/*
 * Loads a contact's photo as a Bitmap through the contacts provider, keyed by the id given at
 * construction, to serve the SmartImage loading contract.
 */
package com.valtetor.toys52.ui.widgets;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.valtetor.toys52.common.callback.SmartImage;

import java.io.InputStream;

public class ContactImage implements SmartImage {

	private long contactId;

	public ContactImage(long contactId) {
		this.contactId = contactId;
	}

	@Override
	public Bitmap loadBitmap(Context context) {
		Bitmap photoBitmap = null;
		ContentResolver contentResolver = context.getContentResolver();
		Uri uri = ContentUris.withAppendedId(
				ContactsContract.Contacts.CONTENT_URI, contactId);
		try {
			InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(
					contentResolver, uri);
			// A null stream means the contact has no photo, so the method then returns null.
			if (in != null) {
				try {
					photoBitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			// A failure while opening, decoding or closing is printed and swallowed, so the caller
			// gets null, or the bitmap if decoding finished before close failed.
			e.printStackTrace();
		}
		return photoBitmap;
	}
}
