/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.teltedor.ijiajia.adapter;

class Placeholder2 {}
