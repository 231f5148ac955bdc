/*
 * Shows the university list for the user's region. It first fills the adapter from
 * UniversityTargetCache so earlier results appear at once, then always requests fresh data.
 * TargetLoadCallback replaces the list and updates the cache when the request succeeds. The
 * spinner is shown only when the cache returned nothing, so a refresh behind cached data happens
 * without it. Unlike the all-universities list, this list is not paged or filtered.
 */
package com.allalix.haofenshu.university.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseFragment;
import com.allalix.haofenshu.cache.UniversityTargetCache;
import com.allalix.haofenshu.university.adapter.ChosenUniversityAdapter;
import com.allalix.haofenshu.university.collegelist.CollegeApi;
import com.allalix.haofenshu.util.UserPreferences;

import bolts.Task;

public class TargetUniversityFragment extends BaseFragment {
    private View rootView;
    private RecyclerView recyclerView;
    ChosenUniversityAdapter adapter;

    public static TargetUniversityFragment newInstance() {
        return new TargetUniversityFragment();
    }

    void showProgress(boolean show) {
        rootView.findViewById(R.id.rl_progress_university_target).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    final void showNoNetwork(boolean show) {
        rootView.findViewById(R.id.rl_no_network_university_target).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void loadTargets() {
        // A new API client is created for each load.
        CollegeApi service = new CollegeApi();
        // The region code comes from the stored user preference. When it is empty or missing, a
        // fixed default code is used instead.
        String region = UserPreferences.getUserString("schoolregioncode");
        if (TextUtils.isEmpty(region)) {
            region = "001011";
        }
        // The continuation runs on the UI thread because it updates views and the adapter.
        service.fetchRegionColleges(region).continueWith(new TargetLoadCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChosenUniversityAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(rootView.findViewById(R.id.rl_no_data_university_target));
        adapter.setData(UniversityTargetCache.getInstance().loadTargets());
        adapter.setOnItemClickListener(new TargetItemClickListener(this));
        // Checked after the cached data is set, so the spinner appears only when there is nothing
        // to show yet.
        if (adapter.getItemCount() == 0) {
            showProgress(true);
        }
        loadTargets();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set here before onActivityCreated or the show methods use it.
        rootView = inflater.inflate(R.layout.fragment_target_university, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_content);
        return rootView;
    }
}
