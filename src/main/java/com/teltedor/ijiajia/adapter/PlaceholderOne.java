package com.teltedor.ijiajia.adapter;

/**
 * An empty package-private class with no fields, methods or behavior.
 */
class PlaceholderOne {
}
