// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served by the registry.
// Holds only what the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<T>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<T>(Arrays.asList(dataSets));
    }

    /**
     * Stores the list without computing min and max values, which the library does on
     * construction.
     */
    public ChartData(List<T> sets) {
        this.mDataSets = sets;
    }

    public int getDataSetCount() {
        return mDataSets == null ? 0 : mDataSets.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        if (mDataSets == null || index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /**
     * A null formatter is passed on to each set here; the library ignores null.
     */
    public void setValueFormatter(ValueFormatter f) {
        for (IDataSet set : mDataSets) {
            if (set instanceof BaseDataSet) {
                ((BaseDataSet) set).setValueFormatter(f);
            }
        }
    }

    public void setValueTextColor(int color) {
        for (IDataSet set : mDataSets) {
            if (set instanceof BaseDataSet) {
                ((BaseDataSet) set).setValueTextColor(color);
            }
        }
    }

    public void setValueTextColors(List<Integer> colors) {
        for (IDataSet set : mDataSets) {
            if (set instanceof BaseDataSet) {
                ((BaseDataSet) set).setValueTextColors(colors);
            }
        }
    }

    public void setValueTypeface(Typeface tf) {
        for (IDataSet set : mDataSets) {
            if (set instanceof BaseDataSet) {
                ((BaseDataSet) set).setValueTypeface(tf);
            }
        }
    }

    public void setValueTextSize(float size) {
        for (IDataSet set : mDataSets) {
            if (set instanceof BaseDataSet) {
                ((BaseDataSet) set).setValueTextSize(size);
            }
        }
    }

    public void setDrawValues(boolean enabled) {
        for (IDataSet set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    /**
     * Empty in this stub, where the library recalculates min and max values.
     */
    public void notifyDataChanged() {
    }

    public void setHighlightEnabled(boolean enabled) {
        for (IDataSet set : mDataSets) {
            if (set instanceof BaseDataSet) {
                ((BaseDataSet) set).setHighlightEnabled(enabled);
            }
        }
    }
}
