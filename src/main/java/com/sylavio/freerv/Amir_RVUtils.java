/*
 * Helper methods callable from B4A for working with Amir_RVAdapter: wrapping item views as panels,
 * measuring text, reading the view holder that sent an event, and querying loop positions. They
 * also forward data-change notifications to B4A subs and test grid rows. The loop helpers act only
 * on the matching adapter class and return -1 for any other. The grid helpers cast the layout
 * manager to GridLayoutManager, so they need one.
 */
package com.sylavio.freerv;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.sylavio.freerv.utils.Filter;
import com.sylavio.freerv.utils.My_PanelWrapper;
import com.sylavio.freerv.utils.ViewHolderData;

import java.util.List;

@BA.ShortName("Amir_RVUtils")
public class Amir_RVUtils {

	/**
	 * rv is not used, and ItemObject must be a BALayout, which holds for item views created by
	 * Amir_RVAdapter.
	 */
	public PanelWrapper GetParentFromItemObject(RecyclerView rv, Object ItemObject) {
		My_PanelWrapper Panel = new My_PanelWrapper();
		Panel.setObject((BALayout) ItemObject);
		return Panel;
	}

	public int GetTextHeight(TextView tv, CharSequence seq) {
		// The wrap width is the layout-params width minus horizontal padding, so the view needs an
		// explicit pixel width. getLineTop of the line count is the bottom of the last line, and
		// that is the total text height.
		StaticLayout staticLayout = new StaticLayout(seq,
				tv.getPaint(),
				tv.getLayoutParams().width - tv.getPaddingLeft() - tv.getPaddingRight(),
				Layout.Alignment.ALIGN_NORMAL,
				1.0f,
				0.0f,
				true);
		return staticLayout.getLineTop(staticLayout.getLineCount());
	}

	public float GetTextWidth(TextView tv) {
		// The 1x1 bitmap only gives the canvas something to measure against; the text must be a
		// plain String because getText is cast.
		CanvasWrapper Canvas = new CanvasWrapper();
		CanvasWrapper.BitmapWrapper imageWrapper = new CanvasWrapper.BitmapWrapper();
		imageWrapper.InitializeMutable(1,1);
		Canvas.Initialize2(imageWrapper.getObject());
		return Canvas.MeasureStringWidth((String) tv.getText(),tv.getTypeface(),tv.getTextSize());
	}

	public ViewHolderData GetViewHolder(BA ba) {
		// Works only inside an event raised with a view holder as sender: _onbindviewholder,
		// _onloadanimation, _getloopposition or _onviewrecycled. It does not work in
		// _oncreateviewholder or the item click and touch events, whose sender is a view.
		RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) ba.getSender();
		return new ViewHolderData().Initialize(vh);
	}

	public String GetRVLayoutName(RecyclerView rv) {
		RecyclerView.LayoutManager lm = rv.getLayoutManager();
		// Returns the layout manager's simple class name, for example GridLayoutManager.
		return lm.getClass().getSimpleName();
	}

	public int GetLoopPosition(RecyclerView.Adapter adapterInstance, int pos, int bindedPos) {
		if (adapterInstance instanceof Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) {
			return ((Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) adapterInstance).getClosestPosition(pos, bindedPos);
		} else
			return -1;
	}

	public int GetLoopNextPosition(RecyclerView.Adapter adapterInstance, int pos, int bindedPos) {
		if (adapterInstance instanceof Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) {
			return ((Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) adapterInstance).GetNextPositionOnFullLoop(pos, bindedPos);
		} else
			return -1;
	}

	public int GetLoopPrevPosition(RecyclerView.Adapter adapterInstance, int pos, int bindedPos) {
		if (adapterInstance instanceof Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) {
			return ((Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper) adapterInstance).GetPrevPositionOnFullLoop(pos, bindedPos);
		}
		return -1;
	}

	public int GetPositionFromLoop(RecyclerView.Adapter adapterInstance, int pos) {
		// Mapping through the full-loop adapter can also move its window start.
		if(adapterInstance instanceof Amir_RVAdapter.Amir_RVLoopAdapterWrapper){
			return ((Amir_RVAdapter.Amir_RVLoopAdapterWrapper)adapterInstance).mapPositionToReal(pos);
		}
		if(adapterInstance instanceof Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper){
			return ((Amir_RVAdapter.Amir_RVLoopTwoAdapterWrapper)adapterInstance).mapPositionToReal(pos);
		}
		return -1;
	}

	public static void EnableAdapterDataObserver(
			RecyclerView.Adapter adapter,
			final BA ba,
			String eventName
	){
		// The same lowercasing as Initialize, so the adapter's event name can be passed unchanged.
		final String ev = eventName.toLowerCase(BA.cul);
		// A new observer is registered on every call.
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				// The same pattern is used by all four callbacks: when the sub is missing, or
				// returns anything other than Boolean true, the super method runs; a handler
				// returning True skips it.
				if (ba.subExists(ev + "_onchanged")) {
					Object returnObject = ba.raiseEvent(null, ev + "_onchanged");
					if (returnObject == null) {
						super.onChanged();
					} else {
						if (returnObject instanceof Boolean) {
							if ((Boolean) returnObject)
								return;
						}
						super.onChanged();
					}
				} else {
					super.onChanged();
				}
			}

			@Override
			public void onItemRangeChanged(int positionStart, int itemCount) {
				if (ba.subExists(ev + "_onitemrangechanged")) {
					Object returnObject = ba.raiseEvent(null, ev + "_onitemrangechanged", positionStart, itemCount);
					if (returnObject == null) {
						super.onItemRangeChanged(positionStart, itemCount);
					} else {
						if (returnObject instanceof Boolean) {
							if ((Boolean) returnObject)
								return;
						}
						super.onItemRangeChanged(positionStart, itemCount);
					}
				} else {
					super.onItemRangeChanged(positionStart, itemCount);
				}
			}

			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				if (ba.subExists(ev + "_onitemrangeinserted")) {
					Object returnObject = ba.raiseEvent(null, ev + "_onitemrangeinserted", positionStart, itemCount);
					if (returnObject == null) {
						super.onItemRangeInserted(positionStart, itemCount);
					} else {
						if (returnObject instanceof Boolean) {
							if ((Boolean) returnObject)
								return;
						}
						super.onItemRangeInserted(positionStart, itemCount);
					}
				} else {
					super.onItemRangeInserted(positionStart, itemCount);
				}
			}

			@Override
			public void onItemRangeRemoved(int positionStart, int itemCount) {
				if (ba.subExists(ev + "_onitemrangeremoved")) {
					Object returnObject = ba.raiseEvent(null, ev + "_onitemrangeremoved", positionStart, itemCount);
					if (returnObject == null) {
						super.onItemRangeRemoved(positionStart, itemCount);
					} else {
						if (returnObject instanceof Boolean) {
							if ((Boolean) returnObject)
								return;
						}
						super.onItemRangeRemoved(positionStart, itemCount);
					}
				} else {
					super.onItemRangeRemoved(positionStart, itemCount);
				}
			}
		});
	}

	public Filter FilterSearchList(String charSequence, List<Object> list) {
		return new Filter(charSequence, list);
	}
	//RecyclerView Integration

	public int ViewIndexToAdapterPosition(RecyclerView rv, int childIndex) {
		// childIndex counts child views currently attached to the RecyclerView, not adapter
		// positions; for the loop adapters the returned position is the raw one.
		View v = rv.getChildAt(childIndex);
		return rv.getChildAdapterPosition(v);
	}

	public View ViewIndexToItemObject(RecyclerView rv, int childIndex) {
		return rv.getChildAt(childIndex);
	}

	public ViewHolderData ViewIndexToViewHolder(RecyclerView rv, int childIndex) {
		View v = rv.getChildAt(childIndex);
		RecyclerView.ViewHolder vh = rv.getChildViewHolder(v);
		return new ViewHolderData().Initialize(vh);
	}
	//GridLayoutManager Integration

	public boolean IsLastRow(int pos, RecyclerView recyclerView) {
		GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
		int totalSpanCount = layoutManager.getSpanCount();
		int currentSpanSize = layoutManager.getSpanSizeLookup().getSpanSize(pos);
		int currentSpanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(pos, totalSpanCount);
		int totalCount = recyclerView.getAdapter().getItemCount();
		// Single-span case: pos plus the spans left in its row is the first position of the next
		// row, and the row is last when that lies past the final index. With 3 spans and 10 items,
		// pos 9 at span index 0 gives 12 > 9, so it is last. Pos 6 at index 0 gives 9, so it is
		// not.
		if (currentSpanSize == 1) {
			int lastRowIndex = pos + (totalSpanCount - currentSpanIndex);
			return lastRowIndex > totalCount - 1;
		} else {
			// For wider items, the spans left divided by the span size estimates how many such
			// items still fit in the row; with 4 spans, size 2 at index 0 this adds 2.
			int totalSpanUsed = pos + ((totalSpanCount - currentSpanIndex) / currentSpanSize);
			return totalSpanUsed > totalCount - 1;
		}
	}

	public int GetSpanSize(int pos, RecyclerView recyclerView) {
		GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
		return layoutManager.getSpanSizeLookup().getSpanSize(pos);
	}

	public boolean IsFirstRow(int pos, RecyclerView recyclerView) {
		GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
		int totalSpanCount = layoutManager.getSpanCount();
		// A span group is one grid row, so group 0 is the first row.
		return layoutManager.getSpanSizeLookup().getSpanGroupIndex(pos, totalSpanCount) == 0;
	}
}
