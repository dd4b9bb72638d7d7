package com.bradenia.killdebug.boss.bean;

/**
 * What a chart point carries for its marker: the x label, and the name, value and colour of each
 * line at that point (CombinedChartHelper writes them, the CustomMarkerViewArgs views show them).
 */
public class ChartEntryData {
    public String label;
    /**
     * Which line (data set) the point sits on.
     */
    public int lineIndex;

    public String firstLabel;
    public float firstValue;
    public int firstColor;

    public String secondLabel;
    public float secondValue;
    public int secondColor;

    public String thirdLabel;
    public float thirdValue;
    public int thirdColor;

    /**
     * The first value as the server wrote it ("75%"); null shows firstValue.
     */
    public String percentText;
}
