/*
 * Adapter for a grid of question navigation buttons, one per AnalysisQuestion in the base class's
 * data list. Each button shows the question name passed through CommonUtils.stripPattern, and
 * wrong questions get the r01 text colour. Creating and binding holders is handed to
 * createNaviHolder and bindNavi.
 */
package com.allalix.haofenshu.analysis.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.analysis.entity.AnalysisQuestion;
import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.util.CommonUtils;
import com.allalix.haofenshu.view.AutofitButton;

public class QuestionNaviAdapter extends BaseRecyclerAdapter {

    public QuestionNaviAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNaviHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNavi((NaviViewHolder) holder,position);
    }

    public class NaviViewHolder extends RecyclerView.ViewHolder {
        public AutofitButton naviButton;
        /**
         * The colours are captured from the freshly inflated button before any bind changes them,
         * so bindNavi can restore the layout's own colours.
         */
        private final ColorStateList defaultTextColors;

        public NaviViewHolder(View itemView) {
            super(itemView);
            naviButton = (AutofitButton) itemView.findViewById(R.id.btn_navi);
            defaultTextColors = naviButton.getTextColors();
        }
    }

    public void bindNavi(NaviViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Items are stored untyped in the base list and are cast here.
        AnalysisQuestion question = (AnalysisQuestion) data.get(position);
        holder.naviButton.setText(CommonUtils.stripPattern(question.getName()));
        // The color is reset when the question is not wrong, so a recycled button does not keep
        // the highlight from an earlier bind.
        if(question.getIsWrong()){
            holder.naviButton.setTextColor(context.getResources().getColor(R.color.r01));
        } else {
            holder.naviButton.setTextColor(holder.defaultTextColors);
        }
    }

    public NaviViewHolder createNaviHolder(ViewGroup parent, int viewType) {
        NaviViewHolder holder = new NaviViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_item_navi,parent,false));
        return holder;
    }
}
