/*
 * Lets the bid list report removed rows, crossing entries and new totals to its screen.
 */
package com.renralio.myapp.ui.callbacks;

public interface OnGameTypeListener {
    void removeGameType(String number, String gameType, int position, int totalPoints);

    void onCrossingInserted(String amount, String number, int position);

    void updateSubmitResult(int totalPoints);
}
