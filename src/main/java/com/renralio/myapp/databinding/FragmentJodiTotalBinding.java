/*
 * Inflates the Jodi Total layout and looks up its views once into final fields, with the same
 * fields and ids as the Jodi Group binding; only the layout file differs. inflate is the only way
 * to create the binding, and the private constructor does every lookup on the inflated root.
 */
package com.renralio.myapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renralio.myapp.R;

/** View binding of fragment_jodi_total.xml, written by hand as the generator would give it. */
public final class FragmentJodiTotalBinding {
    private final LinearLayout rootView;
    public final Button add;
    public final Button back;
    public final EditText edAmount;
    public final EditText edNumber;
    public final Button finalSubmit;
    public final RecyclerView recyclerView;
    public final TextView tvAmount;
    public final TextView tvBids;
    public final TextView tvPoints;

    private FragmentJodiTotalBinding(View rootView) {
        // The layout's root must be a LinearLayout, or this cast fails.
        this.rootView = (LinearLayout) rootView;
        add = rootView.findViewById(R.id.add);
        back = rootView.findViewById(R.id.back);
        edAmount = rootView.findViewById(R.id.edAmount);
        edNumber = rootView.findViewById(R.id.edNumber);
        finalSubmit = rootView.findViewById(R.id.final_submit);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        tvAmount = rootView.findViewById(R.id.tvAmount);
        tvBids = rootView.findViewById(R.id.tvBids);
        tvPoints = rootView.findViewById(R.id.tvPoints);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentJodiTotalBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false still takes layout params from parent and returns the
        // inflated root itself; adding it by hand afterwards gives the same tree.
        View root = inflater.inflate(R.layout.fragment_jodi_total, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return new FragmentJodiTotalBinding(root);
    }
}
