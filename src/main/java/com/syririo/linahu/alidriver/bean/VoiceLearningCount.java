/*
 * Holds two int counters, a learned count and a total count, which are set independently; no
 * method relates one to the other.
 */
package com.syririo.linahu.alidriver.bean;

public class VoiceLearningCount {
    private int learnedCount;
    private int totalCount;

    public int getLearnedCount() {
        return learnedCount;
    }

    public void setLearnedCount(int learnedCount) {
        this.learnedCount = learnedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
