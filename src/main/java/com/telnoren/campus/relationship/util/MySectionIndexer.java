/*
 * Turns per-section row counts into start positions, so a list's fast scroller can map between
 * sections and rows. indexerReSet computes running sums once, and the two lookups read them
 * without recomputing.
 */
package com.telnoren.campus.relationship.util;

import android.widget.SectionIndexer;

/**
 * Sections of a list whose rows come section by section: counts[i] rows under sections[i].
 */
public class MySectionIndexer implements SectionIndexer {
    private String[] mSections;
    private int[] mCounts;
    /**
     * Start row of each section, a running sum of mCounts. It is sized by mCounts, so sections
     * beyond the counts are out of range.
     */
    private int[] mPositions;

    public MySectionIndexer(String[] sections, int[] counts) {
        indexerReSet(sections, counts);
    }

    /**
     * Takes new sections and counts. Null counts (no data yet) give no rows.
     */
    public void indexerReSet(String[] sections, int[] counts) {
        mSections = sections;
        mCounts = counts == null ? new int[0] : counts;
        mPositions = new int[mCounts.length];
        int position = 0;
        // Worked example: counts {2, 0, 3} give positions {0, 2, 2}, and rows 0 to 4 exist.
        for (int i = 0; i < mCounts.length; i++) {
            mPositions[i] = position;
            position += mCounts[i];
        }
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    /**
     * The first row of a section, or -1 for a section it does not have.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= mPositions.length) {
            return -1;
        }
        return mPositions[section];
    }

    /**
     * The section holding a row, or -1 for a row past the end.
     */
    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < mPositions.length; i++) {
            // A section with count 0 never matches, so with counts {2, 0, 3}, row 2 returns
            // section 2 and row 5 returns -1.
            if (position >= mPositions[i] && position < mPositions[i] + mCounts[i]) {
                return i;
            }
        }
        return -1;
    }

    public int[] getCounts() {
        return mCounts;
    }
}
