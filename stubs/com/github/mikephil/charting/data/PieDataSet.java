// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet (slices and their colours;
// slice spacing and selection shift are not drawn).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float spaceDp) {
    }

    public void setSelectionShift(float shiftDp) {
    }
}
