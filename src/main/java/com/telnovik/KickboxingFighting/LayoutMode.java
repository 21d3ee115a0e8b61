package com.telnovik.KickboxingFighting;

/**
 * How PageLifecycle.setupLayout fills a page's content layout; NONE adds nothing.
 */
enum LayoutMode {
    NONE
}
