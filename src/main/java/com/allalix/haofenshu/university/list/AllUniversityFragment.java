/*
 * Shows a paged, filterable list of universities. onCreateView inflates the layout and wires the
 * region and type filter rows, then onActivityCreated builds the adapter and scroll listener and
 * requests page one. Each load goes through loadUniversities, which asks the college API for the
 * current region code, type code and page, and passes the result to UniversityLoadCallback on the
 * UI thread. That callback then calls back into showUniversities, showProgress and showNoNetwork.
 * The package-private fields regionCode, typeCode, page, lastVisiblePosition and adapter are
 * shared with the listener classes in this package, which change them and trigger reloads.
 */
package com.allalix.haofenshu.university.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.json.GsonUtil;
import com.allalix.haofenshu.mine.entity.RegionInfo;
import com.allalix.haofenshu.university.adapter.RegionAdapter;
import com.allalix.haofenshu.university.adapter.UniversityAdapter;
import com.allalix.haofenshu.university.collegelist.CollegeApi;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;
import com.allalix.haofenshu.util.FileUtil;
import com.allalix.haofenshu.view.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;

public class AllUniversityFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Page size sent to the API. A returned page with at least this many items means more may
     * follow, so the loading footer is turned on.
     */
    private static final int PAGE_SIZE = 30;

    private View rootView;
    private RecyclerView recyclerView;
    UniversityAdapter adapter;
    private CollegeApi service;

    /**
     * Current filter codes. An empty code means no filter, which matches the code of the "no
     * limit" entry the dialogs add at the top. The confirm listeners compare against these fields
     * to skip choices that did not change.
     */
    String regionCode = "";
    String typeCode = "";
    /**
     * One-based page index. It is reset to 1 when a filter changes, and the scroll listener
     * increments it before each follow-up load.
     */
    int page = 1;

    TextView regionText;
    TextView typeText;
    /**
     * Adapter position of the last visible row. It is refreshed on every scroll and read when
     * scrolling stops, to decide whether the end of the list was reached.
     */
    int lastVisiblePosition;

    public static AllUniversityFragment newInstance() {
        return new AllUniversityFragment();
    }

    // Sizes the dialog list to show at most seven rows.
    private void adjustListHeight(RecyclerView dialogList, BaseRecyclerAdapter adapter) {
        // Caps the list at seven rows. With 3 items the list is three rows tall; with 20 items it
        // is seven rows tall and the rest scroll.
        int listCount = adapter.getItemCount() > 7 ? 7 : adapter.getItemCount();
        // Measures one freshly created row of view type 0 with unspecified constraints and treats
        // every row as that height. For example, 7 rows of 48 px give a list height of 336 px.
        View itemView = adapter.createViewHolder(dialogList, 0).itemView;
        itemView.measure(0, 0);
        int measuredHeight = itemView.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = dialogList.getLayoutParams();
        layoutParams.height = listCount * measuredHeight;
        dialogList.setLayoutParams(layoutParams);
    }

    void showUniversities(List<CollegeTargetInfo> universities, boolean refresh) {
        // Footer visibility depends only on the page size. A page of 30 or more turns the footer
        // on; fewer items or a null list turns it off.
        if (universities != null && universities.size() >= PAGE_SIZE) {
            adapter.setShowFooter(true);
        } else {
            adapter.setShowFooter(false);
        }
        // A refresh replaces the list contents; otherwise the new page is appended after the items
        // already shown.
        if (refresh) {
            adapter.setData(universities);
        } else {
            adapter.addAll(universities);
        }
    }

    /**
     * Builds a bottom list dialog of provinces read from the "province" asset, with the currently
     * applied regionCode preselected. Tapping a row only moves the selection; the filter is
     * applied only when OK is pressed.
     */
    private void showRegionDialog() {
        BottomListDialog.BottomListDialogBuilder builder = new BottomListDialog.BottomListDialogBuilder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_bottom_list, null);
        String regionStr = FileUtil.readAssetText(getContext(), "province");
        List<RegionInfo> regions = GsonUtil.fromJson(regionStr,
                new RegionTypeToken(this).getType());
        // Adds an entry with an empty code at index 0, ahead of the asset entries, so the user can
        // clear the region filter.
        RegionInfo regionAll = new RegionInfo();
        regionAll.setName(getString(R.string.no_limit_region));
        regionAll.setCode("");
        regions.add(0, regionAll);
        RecyclerView dialogList = (RecyclerView) view.findViewById(R.id.recycle_dialog_bottom);
        dialogList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cast depends on Gson creating an ArrayList for a List type, which is its default.
        RegionAdapter adapter = new RegionAdapter(getActivity(), (ArrayList<RegionInfo>) regions, this.regionCode);
        dialogList.setAdapter(adapter);
        // Sized after the entry is added, so the row count includes the "no limit" entry.
        adjustListHeight(dialogList, adapter);
        adapter.setOnItemClickListener(new RegionSelectListener(this, adapter));
        // Cancel has no listener, so dismissing the dialog leaves the filters unchanged.
        builder.setCustomView(view).setTitle(R.string.region).setCancelable(true).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new RegionConfirmListener(this, adapter));
        builder.create().show();
    }

    final void showProgress(boolean show) {
        rootView.findViewById(R.id.rl_progress_university_all).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Same flow as the region dialog, but it reads the "universitytype" asset and works on
     * typeCode, applied through TypeConfirmListener.
     */
    private void showTypeDialog() {
        BottomListDialog.BottomListDialogBuilder builder = new BottomListDialog.BottomListDialogBuilder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_bottom_list, null);
        String typeStr = FileUtil.readAssetText(getContext(), "universitytype");
        List<RegionInfo> regions = GsonUtil.fromJson(typeStr,
                new TypeTypeToken(this).getType());
        RegionInfo regionAll = new RegionInfo();
        regionAll.setName(getString(R.string.no_limit_type));
        regionAll.setCode("");
        regions.add(0, regionAll);
        RecyclerView dialogList = (RecyclerView) view.findViewById(R.id.recycle_dialog_bottom);
        dialogList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RegionAdapter adapter = new RegionAdapter(getActivity(), (ArrayList<RegionInfo>) regions, this.typeCode);
        dialogList.setAdapter(adapter);
        adjustListHeight(dialogList, adapter);
        adapter.setOnItemClickListener(new TypeSelectListener(this, adapter));
        builder.setCustomView(view).setTitle(R.string.type).setCancelable(true).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new TypeConfirmListener(this, adapter));
        builder.create().show();
    }

    final void showNoNetwork(boolean show) {
        rootView.findViewById(R.id.rl_no_network_university_all).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The refresh flag travels to the callback. It decides whether the page replaces or appends,
     * and whether a failure shows the no-network panel or a toast. Callers set page before
     * calling.
     */
    public void loadUniversities(final boolean refresh) {
        // The continuation runs on the UI thread executor because it updates views.
        service.fetchCollegePage(regionCode, typeCode, page, PAGE_SIZE).continueWith(new UniversityLoadCallback(this, refresh), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        service = new CollegeApi();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UniversityAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Gives the adapter the no-data panel to show when the list has no items.
        adapter.setEmptyView(rootView.findViewById(R.id.rl_no_data_university_all));
        adapter.setOnItemClickListener(new UniversityItemClickListener(this));

        recyclerView.setOnScrollListener(new UniversityScrollListener(this, layoutManager));

        // The spinner stays visible until the first callback hides it.
        showProgress(true);
        loadUniversities(true);
    }

    @Override
    public void onClick(View v) {
        // Handles taps from the two filter rows registered in onCreateView; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.ly_university_region:
                showRegionDialog();
                break;
            case R.id.ly_university_type:
                showTypeDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView and the cached views are set here, and onActivityCreated and the show methods
        // depend on them already existing.
        rootView = inflater.inflate(R.layout.fragment_all_university, container, false);
        rootView.findViewById(R.id.ly_university_region).setOnClickListener(this);
        rootView.findViewById(R.id.ly_university_type).setOnClickListener(this);
        regionText = (TextView) rootView.findViewById(R.id.tv_university_region);
        typeText = (TextView) rootView.findViewById(R.id.tv_university_type);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_content);
        return rootView;
    }
}
