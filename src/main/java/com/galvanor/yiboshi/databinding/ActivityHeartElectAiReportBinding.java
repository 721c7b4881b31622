/*
 * Collects the views of the activity_heart_elect_ai_report layout into final fields: a back image,
 * six help images, a LineChart from the MPAndroidChart library, six SegmentRangeView views, a
 * RecyclerView and thirteen TextViews. inflate produces the view tree and hands it to bind. bind
 * resolves all twenty-eight children by ID, passes them to the private constructor, and getRoot
 * exposes the top LinearLayout. The numbered fields come in sets of six per kind, but the binding
 * links them only by their names. It holds no data or state beyond these view references.
 */
package com.galvanor.yiboshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.view.SegmentRangeView;

public final class ActivityHeartElectAiReportBinding implements ViewBinding {

    /**
     * Root of the inflated tree, stored after bind casts it to LinearLayout. Any other root type
     * fails at that cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView igBack;

    /**
     * igHelp1 to igHelp6 are looked up in numeric order right after igBack, so a missing igHelp3,
     * for instance, stops bind before the chart, range views and texts are searched.
     */
    @NonNull
    public final ImageView igHelp1;

    @NonNull
    public final ImageView igHelp2;

    @NonNull
    public final ImageView igHelp3;

    @NonNull
    public final ImageView igHelp4;

    @NonNull
    public final ImageView igHelp5;

    @NonNull
    public final ImageView igHelp6;

    /**
     * Chart view type from the imported charting library. Whatever view carries R.id.linechart is
     * cast to this type when bind assigns it, so a plain View under that ID would fail with a
     * ClassCastException.
     */
    @NonNull
    public final LineChart linechart;

    /**
     * First of six SegmentRangeView fields, a view class from this app's view package. Each is
     * required just like the platform widgets, and bind looks them up in numeric order.
     */
    @NonNull
    public final SegmentRangeView rangeview1;

    @NonNull
    public final SegmentRangeView rangeview2;

    @NonNull
    public final SegmentRangeView rangeview3;

    @NonNull
    public final SegmentRangeView rangeview4;

    @NonNull
    public final SegmentRangeView rangeview5;

    @NonNull
    public final SegmentRangeView rangeview6;

    /**
     * The binding sets neither an adapter nor a layout manager on this RecyclerView. Code holding
     * the binding has to configure it before the list can show items.
     */
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView tvResult;

    /**
     * tvStatus1 to tvStatus6 are looked up after tvResult. Each is a required TextView.
     */
    @NonNull
    public final TextView tvStatus1;

    @NonNull
    public final TextView tvStatus2;

    @NonNull
    public final TextView tvStatus3;

    @NonNull
    public final TextView tvStatus4;

    @NonNull
    public final TextView tvStatus5;

    @NonNull
    public final TextView tvStatus6;

    /**
     * tvValue1 to tvValue6 are the final six lookups in bind. tvValue6 is the last ID checked
     * before the binding is built.
     */
    @NonNull
    public final TextView tvValue1;

    @NonNull
    public final TextView tvValue2;

    @NonNull
    public final TextView tvValue3;

    @NonNull
    public final TextView tvValue4;

    @NonNull
    public final TextView tvValue5;

    @NonNull
    public final TextView tvValue6;

    /**
     * Private, so instances come only from bind. It stores its twenty-nine arguments unchanged,
     * and since twenty-seven of them fall into runs of the same type, the call in bind must keep
     * this exact order or views would land in the wrong fields without any compile error.
     */
    private ActivityHeartElectAiReportBinding(@NonNull LinearLayout rootView,
                                              @NonNull ImageView igBack, @NonNull ImageView igHelp1,
                                              @NonNull ImageView igHelp2, @NonNull ImageView igHelp3, @NonNull ImageView igHelp4,
                                              @NonNull ImageView igHelp5, @NonNull ImageView igHelp6, @NonNull LineChart linechart,
                                              @NonNull SegmentRangeView rangeview1, @NonNull SegmentRangeView rangeview2,
                                              @NonNull SegmentRangeView rangeview3, @NonNull SegmentRangeView rangeview4,
                                              @NonNull SegmentRangeView rangeview5, @NonNull SegmentRangeView rangeview6,
                                              @NonNull RecyclerView recyclerview, @NonNull TextView tvResult, @NonNull TextView tvStatus1,
                                              @NonNull TextView tvStatus2, @NonNull TextView tvStatus3, @NonNull TextView tvStatus4,
                                              @NonNull TextView tvStatus5, @NonNull TextView tvStatus6, @NonNull TextView tvValue1,
                                              @NonNull TextView tvValue2, @NonNull TextView tvValue3, @NonNull TextView tvValue4,
                                              @NonNull TextView tvValue5, @NonNull TextView tvValue6) {
        this.rootView = rootView;
        this.igBack = igBack;
        this.igHelp1 = igHelp1;
        this.igHelp2 = igHelp2;
        this.igHelp3 = igHelp3;
        this.igHelp4 = igHelp4;
        this.igHelp5 = igHelp5;
        this.igHelp6 = igHelp6;
        this.linechart = linechart;
        this.rangeview1 = rangeview1;
        this.rangeview2 = rangeview2;
        this.rangeview3 = rangeview3;
        this.rangeview4 = rangeview4;
        this.rangeview5 = rangeview5;
        this.rangeview6 = rangeview6;
        this.recyclerview = recyclerview;
        this.tvResult = tvResult;
        this.tvStatus1 = tvStatus1;
        this.tvStatus2 = tvStatus2;
        this.tvStatus3 = tvStatus3;
        this.tvStatus4 = tvStatus4;
        this.tvStatus5 = tvStatus5;
        this.tvStatus6 = tvStatus6;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
        this.tvValue4 = tvValue4;
        this.tvValue5 = tvValue5;
        this.tvValue6 = tvValue6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHeartElectAiReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeartElectAiReportBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root itself instead of the
        // parent. If a parent was given, it is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_heart_elect_ai_report, parent, false);
        if (attachToParent) {
            // Attaching is done here, before bind. The view is in parent even when bind later
            // throws for a missing child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeartElectAiReportBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Each break leaves this block with id set to the ID that was just searched for. Suppose
        // ig_help2 is absent: ig_back and ig_help1 succeed, id is left at ig_help2, and the
        // exception below names it without trying the other twenty-five IDs.
        missingId:
        {
            id = R.id.ig_back;
            // The return type of findChildViewById is inferred from this assignment. A null result
            // means the ID is absent under rootView, while a view of the wrong class fails at the
            // cast.
            ImageView igBack = ViewBindings.findChildViewById(rootView, id);
            if (igBack == null) {
                break missingId;
            }

            id = R.id.ig_help1;
            ImageView igHelp1 = ViewBindings.findChildViewById(rootView, id);
            if (igHelp1 == null) {
                break missingId;
            }

            id = R.id.ig_help2;
            ImageView igHelp2 = ViewBindings.findChildViewById(rootView, id);
            if (igHelp2 == null) {
                break missingId;
            }

            id = R.id.ig_help3;
            ImageView igHelp3 = ViewBindings.findChildViewById(rootView, id);
            if (igHelp3 == null) {
                break missingId;
            }

            id = R.id.ig_help4;
            ImageView igHelp4 = ViewBindings.findChildViewById(rootView, id);
            if (igHelp4 == null) {
                break missingId;
            }

            id = R.id.ig_help5;
            ImageView igHelp5 = ViewBindings.findChildViewById(rootView, id);
            if (igHelp5 == null) {
                break missingId;
            }

            id = R.id.ig_help6;
            ImageView igHelp6 = ViewBindings.findChildViewById(rootView, id);
            if (igHelp6 == null) {
                break missingId;
            }

            id = R.id.linechart;
            LineChart linechart = ViewBindings.findChildViewById(rootView, id);
            if (linechart == null) {
                break missingId;
            }

            id = R.id.rangeview1;
            SegmentRangeView rangeview1 = ViewBindings.findChildViewById(rootView, id);
            if (rangeview1 == null) {
                break missingId;
            }

            id = R.id.rangeview2;
            SegmentRangeView rangeview2 = ViewBindings.findChildViewById(rootView, id);
            if (rangeview2 == null) {
                break missingId;
            }

            id = R.id.rangeview3;
            SegmentRangeView rangeview3 = ViewBindings.findChildViewById(rootView, id);
            if (rangeview3 == null) {
                break missingId;
            }

            id = R.id.rangeview4;
            SegmentRangeView rangeview4 = ViewBindings.findChildViewById(rootView, id);
            if (rangeview4 == null) {
                break missingId;
            }

            id = R.id.rangeview5;
            SegmentRangeView rangeview5 = ViewBindings.findChildViewById(rootView, id);
            if (rangeview5 == null) {
                break missingId;
            }

            id = R.id.rangeview6;
            SegmentRangeView rangeview6 = ViewBindings.findChildViewById(rootView, id);
            if (rangeview6 == null) {
                break missingId;
            }

            // The RecyclerView lookup comes between the range views and the text fields. A layout
            // lacking it fails before any TextView is searched.
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tv_status1;
            TextView tvStatus1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus1 == null) {
                break missingId;
            }

            id = R.id.tv_status2;
            TextView tvStatus2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus2 == null) {
                break missingId;
            }

            id = R.id.tv_status3;
            TextView tvStatus3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus3 == null) {
                break missingId;
            }

            id = R.id.tv_status4;
            TextView tvStatus4 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus4 == null) {
                break missingId;
            }

            id = R.id.tv_status5;
            TextView tvStatus5 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus5 == null) {
                break missingId;
            }

            id = R.id.tv_status6;
            TextView tvStatus6 = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus6 == null) {
                break missingId;
            }

            id = R.id.tv_value1;
            TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue1 == null) {
                break missingId;
            }

            id = R.id.tv_value2;
            TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue2 == null) {
                break missingId;
            }

            id = R.id.tv_value3;
            TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue3 == null) {
                break missingId;
            }

            id = R.id.tv_value4;
            TextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue4 == null) {
                break missingId;
            }

            id = R.id.tv_value5;
            TextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue5 == null) {
                break missingId;
            }

            id = R.id.tv_value6;
            TextView tvValue6 = ViewBindings.findChildViewById(rootView, id);
            if (tvValue6 == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The cast of rootView to LinearLayout is
            // the last check that can fail.
            return new ActivityHeartElectAiReportBinding((LinearLayout) rootView, igBack, igHelp1,
                    igHelp2, igHelp3, igHelp4, igHelp5, igHelp6, linechart, rangeview1, rangeview2,
                    rangeview3, rangeview4, rangeview5, rangeview6, recyclerview, tvResult,
                    tvStatus1, tvStatus2, tvStatus3, tvStatus4, tvStatus5, tvStatus6, tvValue1,
                    tvValue2, tvValue3, tvValue4, tvValue5, tvValue6);
        }
        // Converts the failed numeric ID into its resource name, such as one ending in
        // id/tv_value6. This call throws Resources.NotFoundException if the ID is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing-view failure is raised as a NullPointerException carrying that resource
        // name. A layout that lacks several views therefore reports only the first one in lookup
        // order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
