/*
 * Shows the active gathering's videos in a list, with the query, row binding and click handling
 * shared and the query's extra filters left to subclasses. onCreate builds an anonymous
 * SimpleCursorAdapterLoader that creates a colored adapter, binds each row and assembles the
 * query, and then gives its adapter to the list. onActivityCreated starts the loader under a
 * generated id, so onCreate must run first. The section manager receives every loaded cursor
 * before the adapter does and adjusts each row after it is bound. A tapped row opens VideoActivity
 * for that video.
 */
package com.zenmebex.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.content.Loader;

import com.zenmebex.android.ListFragment;
import com.zenmebex.android.R;
import com.zenmebex.android.activities.VideoActivity;
import com.zenmebex.android.data.ColoredCursorAdapter;
import com.zenmebex.android.data.configuration.ColorMap;
import com.zenmebex.android.data.loaders.SimpleCursorAdapterLoader;
import com.zenmebex.android.data.providers.VideoProvider;
import com.zenmebex.android.widget.SectionManager;
import com.zenmebex.android.widget.WebImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractVideoListFragment extends ListFragment
{
	/**
	 * Supplies the list adapter in onCreate and acts as the loader callbacks in onActivityCreated.
	 */
	protected SimpleCursorAdapterLoader adapterLoader;
	protected int loaderId;
	/**
	 * Stays 0 when the host intent carries no "feature_id"; only values above 0 filter the query.
	 */
	protected long featureId;
	/**
	 * Subclasses may replace it, but bindView and onLoadFinished call it without a null check, so
	 * it must never be null.
	 */
	protected SectionManager sectionManager = SectionManager.NULL;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The feature comes from the host activity's intent extras, not from getArguments(), which
		// is what the loader receives.
		Bundle args = getActivity() != null ? getActivity().getIntent().getExtras() : null;
		if (args != null && args.containsKey("feature_id"))
			featureId = args.getLong("feature_id", 0);

		adapterLoader = new SimpleCursorAdapterLoader(getActivity(), R.layout.video_list_item, VideoProvider.getContentUri(getGathering().getId())) {

			@Override
			protected SimpleCursorAdapter createAdapter(Context context, int layout) {
				String[] from = new String[] { "thumbnail_url", "name",
						"subhead", "average_rating" };
				// Paired with from by index: thumbnail_url goes to the thumbnail, name to the
				// title, subhead to the subtitle and average_rating to the rating bar.
				int[] to = { R.id.thumbnail, R.id.title, R.id.subtitle, R.id.rating };

				// Only the title and subtitle get colors; the thumbnail and the rating bar are
				// left out of the map.
				Map<Integer, ColorMap.TextColor> mapping = new HashMap<>();
				mapping.put(R.id.title, ColorMap.TextColor.PRIMARY);
				mapping.put(R.id.subtitle, ColorMap.TextColor.SECONDARY);

				return new ColoredCursorAdapter(getGatheringDesign().getColors(), mapping, context, layout, from, to) {
					@Override
					public void bindView(View view, Context context, Cursor cursor) {
						super.bindView(view, context, cursor);
						// Runs after the base binding so the section manager works on a row that
						// is already filled.
						sectionManager.updateView(view, cursor);
					}
				};
			}

			@Override
			protected SimpleCursorAdapter.ViewBinder createViewBinder() {
				return new SimpleCursorAdapter.ViewBinder() {

					@Override
					public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

						// Returning true tells SimpleCursorAdapter the view is done; returning
						// false makes it bind the value itself.
						if (view.getId() == R.id.thumbnail) {
							final String thumbnailUrl = cursor.getString(columnIndex);
							if (thumbnailUrl != null) {
								WebImageView thumbnailView = (WebImageView) view;
								thumbnailView.setImageURL(thumbnailUrl, null);
								thumbnailView.setVisibility(View.VISIBLE);
							} else {
								// Recycled rows can arrive hidden, so a non-null URL sets the view
								// visible again above.
								view.setVisibility(View.GONE);
							}
							return true;
						}

						if (view.getId() == R.id.rating) {
							final float rating = cursor.getFloat(columnIndex);
							final RatingBar bar = (RatingBar) view;

							bar.setRating(rating);
							return true;
						}

						String text = cursor.getString(columnIndex);
						// Empty text hides the view, but false is still returned, so the adapter
						// sets the text either way.
						view.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);

						return false;		// let the adapter bind the value itself
					}
				};
			}

			@Override
			protected void prepareQuery(Bundle args, List<String> columns, List<String> selections,
					List<String> selectionArgs, List<String> order)
			{
				// CursorAdapter needs an _id column, and its value is the id that onListItemClick
				// receives.
				String[] resources = new String[] { "videos._id",
					"thumbnail_url", "videos.name", "subhead", "average_rating"};

				columns.addAll(Arrays.asList(resources));

				// For example, featureId 7 adds "feature_id = ?" with the argument "7", while 0
				// adds no filter.
				if (featureId > 0) {
					selections.add("feature_id = ?");
					selectionArgs.add(String.valueOf(featureId));
				}

				// The subclass hook runs last, so it appends to lists that already hold the base
				// columns and the feature filter.
				AbstractVideoListFragment.this.prepareQuery(args, columns, selections, selectionArgs, order);
			}

			@Override
			public void onLoadFinished(
					Loader<Cursor> loader, Cursor cursor) {
				// The section manager sees the new cursor before the adapter swaps it in, so its
				// section state is ready when rows bind.
				sectionManager.onLoadFinished(cursor);
				super.onLoadFinished(loader, cursor);
			}
		};
		setListAdapter(adapterLoader.getAdapter());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Removing the divider drawable and setting its height to 0 together take out the
		// separators.
		getListView().setDivider(null);
		getListView().setDividerHeight(0);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loaderId = generateLoaderId();
		getLoaderManagerInstance().initLoader(loaderId, getArguments(), adapterLoader);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(getActivity(), VideoActivity.class);
		// id is the row's _id value, taken from the videos._id column.
		intent.putExtra("video_id", id);
		intent.putExtra("feature_id", featureId);
		startActivity(intent);
	}

	protected abstract void prepareQuery(Bundle args, List<String> columns,
			List<String> selections, List<String> selectionArgs,
			List<String> order);
}
