/*
 * An EditText whose insert methods place plain text or emoji at the cursor. Each emoji is shown as
 * a drawable image span laid over its text code. Both methods refuse input that would pass the
 * length cap, and an input filter applies the same cap to typed text. A flag lets the view ask its
 * parent not to intercept touches until the finger lifts.
 */
package com.valtetor.toys52.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.valtetor.toys52.common.utils.SystemUtils;
import com.valtetor.toys52.common.utils.SmileUtils;

public class EditTextEmoji extends EditText {

	private int emojiSize;
	private int maxLength = 2000;
	
	private boolean isRequest = false;

	public EditTextEmoji(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor preview, the filter and emoji size setup are skipped.
		if (this.isInEditMode())
			return;
		InputFilter[] filter = new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) };
		this.setFilters(filter);
		// Emoji images are drawn as 20dp squares converted to pixels.
		emojiSize = SystemUtils.INSTANCE.dip2px(20);
	}

	public EditTextEmoji(Context context) {
		super(context);
	}

	public void insertEmoji(String emoji) {
		// With a cap of 2000 and 1995 characters already present, a 6-character code is silently
		// refused.
		if (getText().toString().length() + emoji.length() > maxLength)
			return;
		int resId = SmileUtils.getRedId(emoji);
		Drawable drawable = getResources().getDrawable(resId);
		if (drawable == null)
			return;		
		drawable.setBounds(0, 0, emojiSize, emojiSize);
		ImageSpan imageSpan = new ImageSpan(drawable);
		SpannableString spannableString = new SpannableString(emoji);
		// The span covers every character of the code, so the code shows as one image while the
		// text still holds the code.
		spannableString.setSpan(imageSpan, 0, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// getSelectionStart returns -1 when there is no cursor, and the clamp makes the insert
		// happen at position 0.
		int index = Math.max(getSelectionStart(), 0);
		// Copying into a builder keeps the existing spans, and setText then replaces the content.
		// The cursor is moved to just after the inserted characters.
		Editable editable = new SpannableStringBuilder(getText());
		editable.insert(index, spannableString);
		setText(editable);
		setSelection(index + spannableString.length());
	}
	
	public void insertText(String text) {
		if (getText().toString().length() + text.length() > maxLength)
			return;
		int index = Math.max(getSelectionStart(), 0);
		Editable editable = new SpannableStringBuilder(getText());
		editable.insert(index, text);
		setText(editable);
		setSelection(index + text.length());
	}

	public void setIsRequest(boolean t) {
		isRequest = t;
	}
	
	public boolean isRequest() {
		return isRequest;
	}

	public void setEditTextMaxLength(int i) {
		// The insert methods use this value, and the input filter is replaced to match it.
		maxLength = i;
		this.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) });
	}

	public int getEditTextMaxLength() {
		return maxLength;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		// The flag is sent to the parent on each event, and ACTION_MASK strips the pointer-index
		// bits. The hold is always released on ACTION_UP, so a scrolling parent can intercept
		// again after the finger lifts.
		getParent().requestDisallowInterceptTouchEvent(isRequest); 
        if ((event.getAction() & MotionEvent.ACTION_MASK) ==
                MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
	}
}
