/*
 * An EditText that attaches an EmojiTextWatcher to itself in every constructor. A static check
 * reports whether a string holds any character outside an allowed set.
 */
package com.teltedor.ijiajia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 专门用于统一处理emoji表情的EditText控件。继承之后，使用方法和EditText一样。
 */
public class ContainsEmojiEditText extends EditText {
    Context context;
    boolean resettingText;

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.context = context;
        addEmojiWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addEmojiWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        addEmojiWatcher();
    }

    private void addEmojiWatcher() {
        this.addTextChangedListener(new EmojiTextWatcher(this));
    }

    /**
     * 检测是否包含Emoji表情
     *
     * @return 一旦含有不允许的字符就立即返回true，否则返回false
     */
    public static boolean containsEmoji(String source) {
        // Scans UTF-16 chars one by one, so an empty string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isAllowedChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isAllowedChar(char codePoint) {
        // Surrogates 0xD800 to 0xDFFF lie outside every range, so any character above U+FFFF,
        // which covers most emoji, is rejected through its first surrogate half. Control
        // characters other than NUL, tab, LF and CR are rejected too, as are 0xFFFE and 0xFFFF.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    int lastCursor;
    String lastText;


}
