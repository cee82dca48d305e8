/*
 * Immutable search entry. The two-argument constructor builds a new keyword with a timestamp, and
 * the three-argument one rebuilds a stored row with its id.
 */
package com.teltedor.ijiajia.model;

/**
 * One row of the search_history table. A new entry has id 0 until it is stored.
 */
public class SearchHistory {
    /**
     * There are no setters, so the only way to attach a stored id is to build a new instance.
     */
    private int id;
    private String keyword;
    private long time;

    public SearchHistory(String keyword, long time) {
        this.keyword = keyword;
        this.time = time;
    }

    public SearchHistory(int id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getTime() {
        return time;
    }
}
