/*
 * TextWatcher that works with fields on ContainsEmojiEditText. beforeTextChanged saves the text
 * and cursor; onTextChanged checks only the inserted span and, if it holds an emoji, puts the
 * saved text back. The resettingText flag, shared with the edit text, stops that restore from
 * being saved or checked as a new edit.
 */
package com.teltedor.ijiajia.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Undoes any edit that inserts an emoji: the text and cursor go back to how they were before it.
 */
class EmojiTextWatcher implements TextWatcher {

    final ContainsEmojiEditText editText;

    EmojiTextWatcher(ContainsEmojiEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Skipped during a restore, so the saved state stays the one from before the rejected
        // edit.
        if (!editText.resettingText) {
            editText.lastCursor = editText.getSelectionEnd();
            editText.lastText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // resettingText is set while the text is put back, so that change is not checked again.
        if (editText.resettingText || count == 0) {
            return;
        }
        // Checks only the newly inserted characters; example: pasting two characters at start 3
        // checks positions 3 to 5, end exclusive.
        if (ContainsEmojiEditText.containsEmoji(s.subSequence(start, start + count).toString())) {
            editText.resettingText = true;
            editText.setText(editText.lastText);
            // Math.min keeps the cursor within the length of the restored text.
            editText.setSelection(Math.min(editText.lastCursor, editText.getText().length()));
            editText.resettingText = false;
            Toast.makeText(editText.context, "不支持输入表情符号", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
