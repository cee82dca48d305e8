/*
 * Gives the custom views' styleable attribute arrays fixed names in one place, and documents the
 * index of each attribute on its field.
 */
package com.teltedor.ijiajia;

/**
 * Attribute sets the custom views read with obtainStyledAttributes.
 */
public final class AppResources {

    public static final class Styleables {
        /** 0: text size, 1: text color. */
        public static final int[] TagView = R.styleable.TagView;
        /** 0: border width, 1: border color. */
        public static final int[] CircleImageView = R.styleable.CircleImageView;
    }
}
