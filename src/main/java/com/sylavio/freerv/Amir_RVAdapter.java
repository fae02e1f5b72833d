/*
 * Exposes a RecyclerView adapter to B4A code: each adapter callback raises an event sub named by
 * the lowercased event name plus a suffix such as _getitemcount or _onbindviewholder. Initialize
 * picks one of three inner adapters by loop mode and must run before the other methods, since they
 * all act on the adapter field. The two loop adapters report Integer.MAX_VALUE items while the
 * real count is nonzero. They map each raw position back to a real index before delegating to the
 * base adapter, so _onbindviewholder, _getitemviewtype and _getitemid receive real indexes. The
 * full-loop adapter also keeps a moving window start so scrolling works in both directions.
 */
package com.sylavio.freerv;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import com.sylavio.freerv.utils.My_PanelWrapper;

@BA.ShortName("Amir_RVAdapter")
public class Amir_RVAdapter extends AbsObjectWrapper<Amir_RVAdapter.Amir_RVAdapterWrapper> {
	/**
	 * The mode constants are instance fields set in the constructor, and Initialize compares its
	 * argument against them, so 0, 1 and 2 select the plain, bottom-loop and full-loop adapters.
	 */
	public int LOOP_NEVER;
	public int LOOP_BOTTOM;
	public int LOOP_FULL;

	public Amir_RVAdapter() {
		LOOP_NEVER = 0;
		LOOP_BOTTOM = 1;
		LOOP_FULL = 2;
	}

	Amir_RVAdapterWrapper adapter;

	public void Initialize(final BA ba, String EventName,int looptype) {
		if(looptype==LOOP_NEVER){
			adapter = new Amir_RVAdapterWrapper();
		}
		else if(looptype==LOOP_BOTTOM){
			adapter = new Amir_RVLoopAdapterWrapper();
		}
		else if(looptype==LOOP_FULL){
			adapter = new Amir_RVLoopTwoAdapterWrapper();
		}
		else {
			// Any other value falls back to the non-looping adapter.
			adapter = new Amir_RVAdapterWrapper();
		}
		adapter.ba=ba;
		// The name is lowercased once here, and every event raised below appends a lowercase
		// suffix to it.
		adapter.ev = EventName.toLowerCase(BA.cul);
		setObject(adapter);
	}

	public int getLoopMode() {
		if (adapter instanceof Amir_RVLoopTwoAdapterWrapper) return LOOP_FULL;
		if (adapter instanceof Amir_RVLoopAdapterWrapper) return LOOP_BOTTOM;
		else return LOOP_NEVER;
	}

	@Override
	public void setObject(Amir_RVAdapterWrapper object) {
		super.setObject(object);
		// Keeping adapter in step means an adapter set from B4A through setObject is the one
		// IntoRecyclerView and SetLayout act on.
		adapter = object;
	}

	public void IntoRecyclerView(RecyclerView RV) {
		RV.setAdapter(adapter);
	}

	/**
	 * Fixes the item size for every panel created afterwards; usingLayoutSize makes
	 * onCreateViewHolder skip its automatic sizing.
	 */
	public void SetLayout(int Width, int Height) {
		adapter.left = 0;
		adapter.top = 0;
		adapter.w = Width;
		adapter.h = Height;
		adapter.usingLayoutSize = true;
	}

	public void EnableAdapterDataObserver() {
		// Each call registers one more observer, so calling it twice raises every data event
		// twice.
		Amir_RVUtils.EnableAdapterDataObserver(adapter, adapter.ba, adapter.ev);
	}

	/**
	 * The RecyclerView sees a huge position range, and currentRangeStart is the raw position that
	 * maps to real index 0; it sits near the middle of the int range so there is room to scroll
	 * both ways.
	 */
	public class Amir_RVLoopTwoAdapterWrapper extends Amir_RVAdapterWrapper {

		private static final int NOT_INITIALIZED = -1;
		private static final int RESET_BOUND = 100;

		private int currentRangeStart;
		RecyclerView recyclerView;
		/**
		 * item caches the real count from the last getItemCount call and is the cycle length for
		 * all position arithmetic below.
		 */
		int item;

		@Override
		public void onAttachedToRecyclerView(RecyclerView recyclerView) {
			this.recyclerView = recyclerView;
			super.onAttachedToRecyclerView(recyclerView);
			// Marking the window uninitialized makes the next getItemCount call resetRange, which
			// centres the window and scrolls there; recyclerView is set first so that scroll can
			// happen.
			currentRangeStart = NOT_INITIALIZED;
		}

		@Override
		public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
			super.onDetachedFromRecyclerView(recyclerView);
		}

		@Override
		public int getItemCount() {
			if (currentRangeStart == NOT_INITIALIZED)
				resetRange(0);
			item = super.getItemCount();
			// An empty list reports 0, so nothing is bound and no position reaches the modulo in
			// mapPositionToReal with a zero cycle length.
			if (item == 0) return 0;
			else return Integer.MAX_VALUE;
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
			// The optional _getloopposition event receives the panel, the raw position and the
			// real index; the bind that follows receives only the real index.
			if (ba.subExists(ev + "_getloopposition")) {
				My_PanelWrapper Panel = new My_PanelWrapper();
				Panel.setObject((BALayout) holder.itemView);
				ba.raiseEvent(holder, ev + "_getloopposition", Panel, pos, mapPositionToReal(pos));
			}
			super.onBindViewHolder(holder, mapPositionToReal(pos));
		}

		@Override
		public int getItemViewType(int position) {
			// Mapping here and in getItemId can shift the window too, since mapPositionToReal
			// updates currentRangeStart.
			return super.getItemViewType(mapPositionToReal(position));
		}

		@Override
		public long getItemId(int position) {
			return super.getItemId(mapPositionToReal(position));
		}

		private void resetRange(int relativePosToStart) {
			// Integer.MAX_VALUE / 2 leaves about a billion positions on each side, and scrolling
			// to start plus the relative position keeps the same real item in view after the jump.
			currentRangeStart = Integer.MAX_VALUE / 2;
			if (recyclerView != null)
				recyclerView.getLayoutManager().scrollToPosition(currentRangeStart + relativePosToStart);
		}

		/**
		 * Returns the raw position of real index rvPosition in the current or an adjacent cycle,
		 * whichever lies nearest bindedPosition. With start 1000 and 5 items, rvPosition 2 and
		 * bindedPosition 1005 compare 1002 (3 away) with 1007 (2 away) and return 1007. With
		 * bindedPosition 998, 1002 (4 away) is compared with 997 (1 away) and 997 is returned.
		 */
		public int getClosestPosition(int rvPosition, int bindedPosition) {
			final int realStart = currentRangeStart + rvPosition;
			if (realStart == bindedPosition) return bindedPosition;
			else if (realStart < bindedPosition) {
				//Closest start is ahead of current position
				int nextStart = currentRangeStart + item + rvPosition;
				// A tie goes to the next cycle.
				if ((bindedPosition - realStart) >= (nextStart - bindedPosition)) {
					return nextStart;
				} else
					return realStart;
			} else {
				//Closest start is behind of current position
				int prevStart = (currentRangeStart - item) + rvPosition;
				// A tie goes to the current cycle.
				if ((bindedPosition - prevStart) >= (realStart - bindedPosition)) {
					return realStart;
				} else
					return prevStart;
			}
		}

		/**
		 * Chooses only between the current and the next cycle. With start 1000, 5 items and
		 * rvPosition 0, bindedPosition 1003 gives 1005 (3 >= 2), while 1001 gives 1000.
		 */
		public int GetNextPositionOnFullLoop(int rvPosition, int bindedPosition) {
			final int realStart = currentRangeStart + rvPosition;
			final int nextStart = (currentRangeStart + item) + rvPosition;
			if ((bindedPosition - realStart) >= (nextStart - bindedPosition)) {
				return nextStart;
			} else
				return realStart;
		}

		/**
		 * Chooses only between the previous and the current cycle. With start 1000, 5 items and
		 * rvPosition 0, bindedPosition 996 gives 995 (1 >= 4 fails), while 998 gives 1000.
		 */
		public int GetPrevPositionOnFullLoop(int rvPosition, int bindedPosition) {
			final int prevStart = (currentRangeStart - item) + rvPosition;
			final int realStart = currentRangeStart + rvPosition;
			if ((bindedPosition - prevStart) >= (realStart - bindedPosition)) {
				return realStart;
			} else
				return prevStart;
		}

		/**
		 * A position past either edge of the current window shifts the window by whole cycles
		 * until it holds the position. Example: item 5, start 1000: position 1005 moves start
		 * to 1005 and gives 0; position 999 moves start to 995 and gives 4; position 1012 moves
		 * start to 1010 and gives 2.
		 */
		public int mapPositionToReal(int position) {
			// floorMod keeps the result in 0..item-1 even when position lies below the window
			// start.
			int mappedPosition = Math.floorMod(position - currentRangeStart, item);
			if ((position - currentRangeStart) >= item) {
				currentRangeStart = position - mappedPosition;
				final int endBound = Integer.MAX_VALUE - currentRangeStart;
				// Once fewer than RESET_BOUND positions remain above the window start, resetRange
				// re-centres it so later arithmetic cannot overflow int, and the same real item
				// stays visible.
				if (endBound <= RESET_BOUND) {
					resetRange(mappedPosition);
				}
			} else if ((position - currentRangeStart) < 0) {
				currentRangeStart = position - mappedPosition;
				// The same guard near zero while scrolling backwards.
				if (currentRangeStart <= RESET_BOUND) {
					resetRange(mappedPosition);
				}
			}
			return mappedPosition;
		}

	}

	/**
	 * Has no moving window, so raw position k*item + i maps to real index i: the list starts at
	 * real index 0 at raw position 0 and repeats only while scrolling forward.
	 */
	public class Amir_RVLoopAdapterWrapper extends Amir_RVAdapterWrapper {
		int item;

		@Override
		public int getItemCount() {
			item = super.getItemCount();
			if (item == 0) return 0;
			return Integer.MAX_VALUE;
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
			if (ba.subExists(ev + "_getloopposition")) {
				My_PanelWrapper Panel = new My_PanelWrapper();
				Panel.setObject((BALayout) holder.itemView);
				ba.raiseEvent(holder, ev + "_getloopposition", Panel, pos, mapPositionToReal(pos));
			}
			super.onBindViewHolder(holder, mapPositionToReal(pos));
		}

		@Override
		public int getItemViewType(int position) {
			return super.getItemViewType(mapPositionToReal(position));
		}

		@Override
		public long getItemId(int position) {
			return super.getItemId(mapPositionToReal(position));
		}


		public int mapPositionToReal(int position) {
			// position is never negative here, so % yields 0..item-1, with item refreshed by each
			// getItemCount.
			return position % item;
		}

	}

	/**
	 * Base adapter: each callback forwards to an optional B4A sub and falls back to a fixed
	 * default when the sub is missing.
	 */
	public class Amir_RVAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public BA ba;
		public String ev;
		/**
		 * The item panel frame used by onCreateViewHolder: kept from SetLayout when
		 * usingLayoutSize is true, otherwise recomputed on every create.
		 */
		int left, top, w, h;
		boolean usingLayoutSize = false;

		@Override
		public int getItemCount() {
			if (ba.subExists(ev + "_getitemcount")) {
				Object result = ba.raiseEvent(null, ev + "_getitemcount");
				// A null result repeats the last accepted count, while a negative one falls
				// through to 0 without updating lastsize.
				if (result == null)
					return lastsize;
				int s = (int) result;
				if (s > -1) {
					lastsize = s;
					return s;
				}
			}
			return 0;
		}

		private int lastsize = 0;
		RecyclerView rv = null;

		@Override
		public void onAttachedToRecyclerView(RecyclerView recyclerView) {
			rv = recyclerView;
			super.onAttachedToRecyclerView(recyclerView);
		}

		@Override
		public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
			rv = null;
			super.onDetachedFromRecyclerView(recyclerView);
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {

			// Listeners are set again on each bind so their captured position is the one just
			// bound, not one from an earlier use of the recycled view.
			if (viewHolder != null && viewHolder.itemView != null) {
				My_PanelWrapper Panel = new My_PanelWrapper();
				Panel.setObject((BALayout) viewHolder.itemView);
				Addclicks(viewHolder, Panel, pos);
				// For the loop adapters, pos is already the real index here.
				ba.raiseEvent(viewHolder, ev + "_onbindviewholder", Panel, pos);
				if (ba.subExists(ev + "_onloadanimation")) {
					ba.raiseEvent(viewHolder, ev + "_onloadanimation", Panel, pos);
				}
			}
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// Automatic sizing divides the RecyclerView width by the span count for grid and
			// staggered-grid managers and uses the full width otherwise, with height 50; for
			// example 1080 pixels across 3 spans gives 360.
			if (!usingLayoutSize && rv != null && rv.getLayoutManager() != null) {
				RecyclerView.LayoutManager gl = rv.getLayoutManager();
				left = 0;
				top = 0;
				h = 50;
				if (gl instanceof GridLayoutManager) {
					int spanCount = ((GridLayoutManager) gl).getSpanCount();
					w = rv.getWidth() / spanCount;
				} else if (gl instanceof StaggeredGridLayoutManager) {
					int spanCount = ((StaggeredGridLayoutManager) gl).getSpanCount();
					w = rv.getWidth() / spanCount;
				} else if (gl instanceof LinearLayoutManager) {
					w = rv.getWidth();
				} else {
					w = rv.getWidth();
				}
			} else if (!usingLayoutSize) {
				// With no attached RecyclerView or layout manager, the parent's width is used
				// instead.
				left = 0;
				top = 0;
				w = parent.getWidth();
				h = 50;
			}

			My_PanelWrapper Panel = new My_PanelWrapper();
			Panel.setObject(new BALayout(parent.getContext()));
			Panel.getObject().setLayoutParams(new BALayout.LayoutParams(left, top, w, h));
			// B4A code fills the empty panel in this event; its sender is the parent, not a view
			// holder.
			ba.raiseEvent(parent, ev + "_oncreateviewholder", Panel, viewType);

			// The panel itself becomes the item view, which is why the other callbacks can cast
			// itemView to BALayout.
			return new RecyclerView.ViewHolder(Panel.getObject()) {
			};
		}

		@Override
		public int getItemViewType(int position) {
			// The super result is discarded; type 0 here and NO_ID in getItemId are the defaults
			// when the sub is missing or returns null.
			super.getItemViewType(position);
			if (ba.subExists(ev + "_getitemviewtype")) {
				Object result = ba.raiseEvent(null, ev + "_getitemviewtype", position);
				if (result == null)
					return 0;
				else
					return (int) result;
			}
			return 0;
		}

		@Override
		public long getItemId(int position) {
			super.getItemId(position);
			if (ba.subExists(ev + "_getitemid")) {
				Object result = ba.raiseEvent(null, ev + "_getitemid", position);
				if (result == null)
					return RecyclerView.NO_ID;
				else
					return (long) result;
			}
			return RecyclerView.NO_ID;
		}

		@Override
		public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
			super.onViewRecycled(holder);
			if (ba.subExists(ev + "_onviewrecycled")) {
				My_PanelWrapper Panel = new My_PanelWrapper();
				Panel.setObject((BALayout) holder.itemView);
				// getAdapterPosition gives the raw adapter position, which for the loop adapters
				// is not the real index.
				ba.raiseEvent(holder, ev + "_onviewrecycled", Panel, holder.getAdapterPosition());
			}
		}

		private void Addclicks(@NonNull RecyclerView.ViewHolder viewHolder, final My_PanelWrapper Panel, final int position) {
			if (ba.subExists(ev + "_onitemclick")) {
				Panel.getObject().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ba.raiseEvent(v, ev + "_onitemclick", Panel, position);
					}
				});
			}
			if (ba.subExists(ev + "_onitemlongclick")) {
				Panel.getObject().setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						ba.raiseEvent(v, ev + "_onitemlongclick", Panel, position);
						// Returning false leaves the long press unconsumed.
						return false;
					}
				});
			}
			if (ba.subExists(ev + "_onitemtouch")) {
				Panel.getObject().setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						ba.raiseEvent(v, ev + "_onitemtouch", Panel, position, event.getAction(), event.getX(), event.getY());
						// Returning false lets the view still handle the touch itself, so its
						// click and long-click listeners keep working alongside _onitemtouch.
						return false;
					}
				});
			}

		}

	}
}
