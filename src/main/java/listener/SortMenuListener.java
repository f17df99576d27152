package listener;

import android.widget.TextView;

// Clicks on SortScreenMenu's tabs: any tab click, and a change of the sort (state: 0 none, 1 ascending, 2 descending).
public interface SortMenuListener {

    void onSortChanged(TextView tab, int index, int state);

    void onTabClick(TextView tab, int index);
}
