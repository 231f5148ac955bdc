/*
 * Generic RecyclerView adapter backed by a mutable list. Subclasses create the view holders, while
 * this class keeps the list, reports its size, and wires item click and long-click listeners
 * through ItemClickHandler and ItemLongClickHandler. Mutators edit the list and send the matching
 * notify call for the changed range. A null list counts as empty and is replaced by a new
 * ArrayList on the first add.
 */
package com.allalix.haofenshu.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	public Context context;
	public List<T> data;
	protected View emptyView;
	/**
	 * The handlers read these at click time, so replacing a listener affects rows already bound. A
	 * listener set while none was present is attached only on the next bind.
	 */
	OnItemClickListener clickListener;
	OnItemLongClickListener longClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public interface OnItemLongClickListener {
		void onItemLongClick(View view, int position);
	}

	public BaseRecyclerAdapter(Context context) {
		this.context = context;
		this.data = new ArrayList<T>();
	}

	public BaseRecyclerAdapter(Context context, List<T> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getItemCount() {
		int result = data == null ? 0 : data.size();
		// Each time RecyclerView asks for the count, the empty view is shown for 0 items and
		// hidden otherwise.
		if (emptyView != null) {
			emptyView.setVisibility(result == 0 ? View.VISIBLE : View.GONE);
		}
		return result;
	}

	public void insertAll(int position, List<T> data) {
		if (data != null && data.size() != 0) {
			if (this.data == null) {
				this.data = new ArrayList<T>();
			}

			// For example, inserting [x, y] at 1 into [a, b] gives [a, x, y, b] and notifies the
			// range (1, 2).
			this.data.addAll(position, data);
			notifyItemRangeInserted(position, data.size());
		}
	}

	@Override
	public void onBindViewHolder(VH viewHolder, final int position) {
		if (clickListener != null) {

			// Handlers are attached only when a listener exists, and they read the holder's layout
			// position at click time, not the position bound here.
			viewHolder.itemView.setOnClickListener(new ItemClickHandler(this, viewHolder));
		}

		if (longClickListener != null) {
			viewHolder.itemView.setOnLongClickListener(new ItemLongClickHandler(this, viewHolder));
		}
	}

	@Override
	public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.clickListener = listener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.longClickListener = listener;
	}

	// Insert a new item to the underlying data
	public void addItem(T data) {
		if (this.data == null) {
			this.data = new ArrayList<T>();
		}
		int position = this.data.size();
		this.data.add(position, data);
		notifyItemInserted(position);
	}

	public void addAll(List<T> data) {
		if (data != null && data.size() != 0) {
			if (this.data == null) {
				this.data = new ArrayList<T>();
			}

			int position = this.data.size();
			this.data.addAll(data);
			notifyItemRangeInserted(position, data.size());
		}
	}

	// Insert a new item to the underlying data
	public void insertItem(final int position, T data) {
		if (this.data == null) {
			this.data = new ArrayList<T>();
		}
		this.data.add(position, data);
		notifyItemInserted(position);
	}

	// Replace the underlying data
	public void setData(List<T> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	// Replace an item in the underlying data
	public void setItem(final int position, T data) {
		// An out-of-range position leaves the list untouched, but notifyItemChanged is still sent.
		if (this.data != null && position >= 0 && position < this.data.size()) {
			this.data.set(position, data);
		}
		notifyItemChanged(position);
	}

	public List<T> getData() {
		return this.data;
	}

	// Remove an item from the underlying data
	public T removeItem(final int position) {
		T entry = null;
		if (data != null && position >= 0 && position < data.size()) {
			entry = data.remove(position);
			notifyItemRemoved(position);
		}
		return entry;
	}

	public void clearData() {
		if (data != null) {
			data.clear();
		}
		notifyDataSetChanged();
	}

	public T getDataItem(int position) {
		// The shift getItemCount() minus data.size() is 0 unless a subclass overrides
		// getItemCount, so this is data.get(position) and throws for an out-of-range index, unlike
		// getItem.
		return data == null ? null : data.get(position - (getItemCount() - data.size()));
	}

	public T getItem(int position) {
		return data == null ? null : (position < 0 || position >= data.size() ? null : data.get(position));
	}
}
