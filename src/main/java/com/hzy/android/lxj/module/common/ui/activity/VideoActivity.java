/*
 * Lists the device's videos in a grid and returns the path of the chosen one, or of one just
 * recorded, to the caller as "string_extra". onCreate binds the grid to a VideoAdapter over the
 * videoInfos list, and getData then loads that list in the background and refreshes the adapter.
 * Tapping a cell toggles the adapter's single selection and keeps videoUrl in step. The confirm
 * button returns videoUrl, and the record button opens VideoCameraActivity, whose result
 * onActivityResult passes straight back. Each cell loads its thumbnail in the background through
 * the static bitmaps cache.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.VideoInfo;
import com.hzy.android.lxj.module.common.manager.VideoManager;
import com.hzy.android.lxj.toolkit.camara.VideoCameraActivity;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * descption:视频选择和录制
 */
public class VideoActivity extends BaseActivity {

	private GridView videoGridview;
	private TextView tvNoVideo;
	private TextView btnVideo;

	private TextView btnBack;
	private TextView btnUnfinished;

	/**
	 * The adapter holds this same list by reference, so getData refills it in place rather than
	 * replacing it, and the adapter sees the new items.
	 */
	ArrayList<VideoInfo> videoInfos;
	VideoAdapter adapter;

	private Cursor cursor;

	/**
	 * Path of the selected or recorded video. It is null until a cell is tapped and "" after the
	 * selection is cleared, so the confirm button can return either value.
	 */
	String videoUrl;

	/**
	 * Static, so the cached bitmaps outlive this activity and are shared by every adapter
	 * instance. Lookups go by video path.
	 */
	static HashMap<String, Bitmap> bitmaps=new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list);
		videoGridview = (GridView) findViewById(R.id.myGrid);
		tvNoVideo = (TextView) findViewById(R.id.myText);
		btnBack = (TextView) findViewById(R.id.back);
		btnUnfinished = (TextView) findViewById(R.id.unfinished);
		videoInfos = new ArrayList<>();
		adapter = new VideoAdapter(activity, videoInfos);
		videoGridview.setAdapter(adapter);
		getData(this);

		videoGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the selected cell again clears the selection, since -1 matches no
				// position. Tapping any other cell moves the single selection there, and the
				// redraw shows the marker only on the cell at currentID.
				if (position != adapter.currentID) {
					adapter.setCurrentID(position);
					adapter.notifyDataSetChanged();
					videoUrl = videoInfos.get(position).getFilePath();
				} else {
					adapter.setCurrentID(-1);
					adapter.notifyDataSetChanged();
					videoUrl = "";
				}

			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnUnfinished.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reusing the launching intent means the caller gets its own extras back along
				// with "string_extra".
				Intent intent = getIntent();
				intent.putExtra("string_extra", videoUrl);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		btnVideo = (TextView) findViewById(R.id.to_video);
		btnVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VideoActivity.this, VideoCameraActivity.class);
				// The request code must match the case handled in onActivityResult.
				startActivityForResult(intent, GPValues.TAKE_VEDIO);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return that carries data closes this screen; a cancelled or empty
		// recording leaves the grid open for another choice.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case GPValues.TAKE_VEDIO:
					if (data != null) {
						videoUrl = data.getStringExtra("string_extra");
						Intent intent = getIntent();
						intent.putExtra("string_extra", videoUrl);
						setResult(RESULT_OK, intent);
						finish();
					}
					break;
			}
		}

	}

	/**
	 * Runs the video query off the main thread, then on the main thread replaces videoInfos'
	 * contents and refreshes the grid; a null result is treated like an empty list.
	 */
	private void getData(final Activity activity) {
		new AsyncTask<Void, Void, ArrayList<VideoInfo>>() {
			@Override
			protected ArrayList<VideoInfo> doInBackground(Void... params) {
				return VideoManager.getInstance().getVideoList(activity);
			}

			@Override
			protected void onPostExecute(ArrayList<VideoInfo> result) {
				super.onPostExecute(result);
				// The empty-state text is hidden only when videos come back.
				if (result != null && !result.isEmpty()) {
					tvNoVideo.setVisibility(View.GONE);
				}
				videoInfos.clear();
				if (result != null) {
					videoInfos.addAll(result);
				}
				adapter.notifyDataSetChanged();
			}
		}.execute();

	}


	/**
	 * Shows at most one cell as chosen, the one whose position equals currentID; -1 means none.
	 */
	static class VideoAdapter extends BaseAdapter {
		int currentID = -1;
		private List<VideoInfo> videoItems;
		private Context context;

		public VideoAdapter(Context context, List<VideoInfo> data) {
			this.context = context;
			this.videoItems = data;
		}

		@Override
		public int getCount() {
			return videoItems.size();
		}

		@Override
		public Object getItem(int position) {
			return videoItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			final ViewHolder holder ;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.video_item, null);
				holder.thumbImage = (ImageView) convertView
						.findViewById(R.id.image_view);
				holder.choosedbt = (Button) convertView
						.findViewById(R.id.choosedbt);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (position == currentID) {
				holder.choosedbt.setVisibility(View.VISIBLE);

			} else {
				holder.choosedbt.setVisibility(View.GONE);
			}
			final ViewHolder finalHolder = holder;
			// Starts one task per bind. onPreExecute runs on the main thread: it cancels the task
			// still attached to this recycled ImageView, shows the placeholder, and tags the view
			// with the new path and with this task, using two separate tag slots.
			new AsyncTask<Void, Void, Bitmap>() {

				String videoPath;

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					AsyncTask task = (AsyncTask) finalHolder.thumbImage.getTag(R.id.image_view);
					if (task != null) {
						task.cancel(true);
					}
					videoPath = videoItems.get(position).getFilePath();
					finalHolder.thumbImage.setImageResource(R.drawable.plugin_camera_no_pictures);
					finalHolder.thumbImage.setTag(videoPath);
					finalHolder.thumbImage.setTag(R.id.image_view,this);
				}

				@Override
				protected Bitmap doInBackground(Void... params) {
					Bitmap bitmap = null;
					// A bitmap already cached for this video is reused without decoding the
					// video again.
					if (bitmaps.get(videoPath)!=null){
						bitmap = bitmaps.get(videoPath);
					}else {

						// When the path is null the decode is skipped, and a null bitmap is cached
						// under the null key. Because the lookup above treats a null entry as
						// missing, such entries are tried again on the next bind.
						if (videoItems.get(position).getFilePath()!=null) {
							bitmap = getVideoThumbnail(videoPath, 100, 200,
									MediaStore.Images.Thumbnails.MINI_KIND);
						}
						bitmaps.put(videoPath, bitmap);
					}
					return bitmap;
				}

				@Override
				protected void onPostExecute(Bitmap result) {
					super.onPostExecute(result);
					// The view may have been rebound to another position while decoding. The
					// bitmap is applied only if the view's tag still names this task's path, so a
					// late result does not replace a newer cell's image.
					if (!EmptyUtils.isEmpty(videoPath)){
						String tag = (String) finalHolder.thumbImage.getTag();
						if (videoPath.equals(tag)){
							finalHolder.thumbImage.setImageBitmap(result);
						}
					}
				}
			}.execute();


			return convertView;
		}

		/**
		 * Takes the platform thumbnail of the given kind, then scales and crops it to width by
		 * height, recycling the intermediate bitmap; the adapter asks for 100 by 200.
		 */
		public static Bitmap getVideoThumbnail(String videoPath, int width,
											   int height, int kind) {

			Bitmap bitmap = null;

			bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);

			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

			return bitmap;
		}

		public void setCurrentID(int currentID) {
			this.currentID = currentID;
		}

		class ViewHolder {
			ImageView thumbImage;
			TextView titleText;
			Button choosedbt;
		}

	}
}
