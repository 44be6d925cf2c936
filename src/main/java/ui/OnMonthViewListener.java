package ui;

import com.telbedor.moonphasechecker.PhaseList;

/**
 * Shows the month grid built from a phase list.
 */
public interface OnMonthViewListener {
    /**
     * The list holds whole weeks from Sunday to Saturday.
     */
    void showMonthView(PhaseList phaseList);
}
