/*
 * A dialog that lets the user browse external storage and pick a file, then posts the chosen path
 * to the caller's Handler. onCreate builds the list and loads the starting directory through
 * getFileDir, which refills the shared items and paths lists. FileAdapter reads those same two
 * lists by position to draw each row. onItemClick either opens a directory, refilling the lists
 * again, or sends the file path and dismisses the dialog. In Image mode, browsing starts in the
 * app's external DCIM directory, and only directories and image-extension files are listed.
 */
package com.dc.smalllivinghall.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.image.MyImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class CustomFileExplorer extends Dialog implements AdapterView.OnItemClickListener {

	public static enum FileType {
		Music, Film, Image, Document, Other
	};

	/**
	 * Must be a BaseActivity: the constructors cast the given Context, so any other Context throws
	 * ClassCastException.
	 */
	private BaseActivity context;
	private TextView tvTitle;
	private ListView lvFiles;
	private String title;

	private BaseAdapter fileAdapter;

	/**
	 * Labels and full paths are kept index for index. Row N shows items[N] and opens paths[N], so
	 * every add to one list must be paired with an add to the other.
	 */
	private List<String> items = null;
	private List<String> paths = null;
	private String rootPath;
	/**
	 * Last clicked path, whether a directory or a file; the file case is what gets sent to the
	 * caller.
	 */
	private String curPath = null;

	private Handler caller;
	/**
	 * Null means every entry is listed. Image filters the listing; the other values list
	 * everything, like null.
	 */
	private FileType type = null;

	public CustomFileExplorer(Context context, Handler caller) {
		super(context, R.style.dialog_style);
		this.context = (BaseActivity) context;
		this.caller = caller;
	}

	public CustomFileExplorer(Context context, Handler caller, FileType type) {
		super(context, R.style.dialog_style);
		this.context = (BaseActivity) context;
		this.caller = caller;
		this.type = type;
	}

	/**
	 * Read only in onCreate, so it must be called before the dialog is first shown to take effect.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	protected void onCreate(Bundle savedInstanceState) {
		FrameLayout realRoot = new FrameLayout(context);
		realRoot.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ViewGroup container = (ViewGroup) context.getLayoutInflater().inflate(
				R.layout.dialog_file_explorer, realRoot);
		setContentView(container);

		// The lists are created before the adapter because FileAdapter keeps these same references
		// rather than copies.
		items = new ArrayList<String>();
		paths = new ArrayList<String>();
		tvTitle = (TextView) this.findViewById(R.id.tvTitle);
		lvFiles = (ListView) this.findViewById(R.id.lvFiles);

		context.reMeasureAll(container);

		if (title != null)
			tvTitle.setText(title);

		fileAdapter = new FileAdapter(context, items, paths);
		lvFiles.setAdapter(fileAdapter);
		// The trailing slash matters: getFileDir compares paths to rootPath as plain strings to
		// decide whether to add the root and back rows.
		rootPath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/";
		if (type == FileType.Image) {
			String imgRoot = context.getExternalFilesDir(
					Environment.DIRECTORY_DCIM).getAbsolutePath()
					+ "/";
			Log.e("", imgRoot);
			// getFileDir runs after the adapter exists because it ends with notifyDataSetChanged.
			getFileDir(imgRoot);
		} else
			getFileDir(rootPath);
		lvFiles.setOnItemClickListener(this);
	}

	/**
	 * 将文件(夹)显示到列表
	 * 
	 * @param filePath
	 */
	private void getFileDir(String filePath) {
		items.clear();
		paths.clear();

		// listFiles returns null when the path is not a readable directory; the list then holds
		// only the root and back rows, or nothing at the root.
		File temp = new File(filePath);
		// 列出目录下所有文件
		File[] files = temp.listFiles();
		// 如果当前目录不是根目录，在头部添加两个列表项
		if (!filePath.equals(rootPath)) {
			// 列表项显示"root"
			items.add("root");
			// 列表项所对应的文件路径为根目录
			paths.add(rootPath);

			// 列表项显示"back"
			items.add("back");
			// 列表项所对应的文件路径为当前目录父目录
			paths.add(temp.getParent() + "/");
		}

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				String name = file.getName();
				String path = file.getPath();
				// In Image mode, directories stay so the user can navigate, and files must pass
				// isDrawable.
				if (type != null && type == FileType.Image) {
					if (file.isDirectory()) {
						items.add(name);
						paths.add(path);
					} else if (isDrawable(name)) {
						items.add(file.getName());
						paths.add(file.getPath());
					}
				} else {
					items.add(name);
					paths.add(path);
				}
			}

		}
		fileAdapter.notifyDataSetChanged();

	}

	@SuppressLint("DefaultLocale")
	private boolean isDrawable(String filePath) {
		boolean isRight = false;
		String typeName = filePath.substring(filePath.lastIndexOf(".") + 1)
				.toUpperCase();
		if ("PNG".equals(typeName))
			isRight = true;
		else if ("JPG".equals(typeName))
			isRight = true;
		else if ("JPEG".equals(typeName))
			isRight = true;
		else if ("BMP".equals(typeName))
			isRight = true;
		else if ("WBMP".equals(typeName))
			isRight = true;
		return isRight;
	}

	/**
	 * Same extension test as isDrawable, for audio types; used only to choose a row icon.
	 */
	private boolean isVoice(String filePath) {
		boolean isRight = false;
		String typeName = filePath.substring(filePath.lastIndexOf(".") + 1)
				.toUpperCase();
		if ("AAC".equals(typeName))
			isRight = true;
		else if ("MP3".equals(typeName))
			isRight = true;
		else if ("AMR".equals(typeName))
			isRight = true;
		else if ("OGG".equals(typeName))
			isRight = true;
		else if ("PCM".equals(typeName))
			isRight = true;
		return isRight;
	}

	/**
	 * Same extension test, for video types; used only to choose a row icon.
	 */
	private boolean isVedio(String filePath) {
		boolean isRight = false;
		String typeName = filePath.substring(filePath.lastIndexOf(".") + 1)
				.toUpperCase();
		if ("MP4".equals(typeName))
			isRight = true;
		else if ("3GP".equals(typeName))
			isRight = true;
		else if ("WMV".equals(typeName))
			isRight = true;
		return isRight;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The root and back rows are ordinary directory paths here, so they navigate just like
		// folder rows.
		File file = new File(paths.get(position));
		if (file.isDirectory()) {
			curPath = paths.get(position);
			getFileDir(paths.get(position));
		} else {
			curPath = paths.get(position);
			// obtainMessage targets the caller Handler; the receiver gets the path String in obj,
			// with what left at its default 0.
			Message msg = caller.obtainMessage();
			msg.obj = curPath;
			msg.sendToTarget();
			CustomFileExplorer.this.dismiss();
		}

	}

	/**
	 * Draws each row from the dialog's shared label and path lists, picking an icon by row kind
	 * and file extension.
	 */
	private class FileAdapter extends BaseAdapter {
		private List<String> items;
		private List<String> paths;
		private Bitmap mIcon1;
		private Bitmap mIcon2;
		private Bitmap mIcon3;
		private Bitmap mIcon4;
		private Bitmap mIcon5;
		private Bitmap mIcon6;
		private Bitmap mIcon7;
		private MyImageLoader imgLoader = context.getImgLoader();

		private List<Bitmap> imgCache;

		/**
		 * The seven icons are decoded once per adapter and reused for every row.
		 */
		public FileAdapter(Context context, List<String> items,
				List<String> paths) {
			this.items = items;
			this.paths = paths;
			imgCache = new ArrayList<Bitmap>();
			// 建立图标
			mIcon1 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_folder_root);
			mIcon2 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_folder_back);
			mIcon3 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_folder);
			mIcon4 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_file_doc);
			mIcon5 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_file_picture);
			mIcon6 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_file_music);
			mIcon7 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_file_video);
			imgCache.add(mIcon1);
			imgCache.add(mIcon2);
			imgCache.add(mIcon3);
			imgCache.add(mIcon4);
			imgCache.add(mIcon5);
			imgCache.add(mIcon6);
			imgCache.add(mIcon7);
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = context.inflater.inflate(
						R.layout.item_list_file_explorer, parent, false);
				context.reMeasureAll(convertView);
			}

			ViewHolder holder = ViewHolder.getHolder(convertView);

			TextView tvFileName = (TextView) holder.getView(R.id.tvFileName);
			ImageView ivFileIcon = (ImageView) holder.getView(R.id.ivFileIcon);

			try {
				// 获取文件绝对路径
				File file = new File(paths.get(position).toString());
				// The synthetic root and back rows are recognised by their label string and shown
				// with localized text.
				if (items.get(position).toString().equals("root")) {
					tvFileName
							.setText(context.getResources().getString(
									R.string.return_root));
					ivFileIcon.setImageBitmap(mIcon1);
				} else if (items.get(position).toString().equals("back")) {
					tvFileName
							.setText(context.getResources().getString(
									R.string.return_back));
					ivFileIcon.setImageBitmap(mIcon2);
				} else {
					tvFileName.setText(file.getName());
					if (file.isDirectory()) {
						ivFileIcon.setImageBitmap(mIcon3);
					} else if (isDrawable(file.getName())) {
						imgLoader.displayImg(
								"file://" + file.getAbsolutePath(),
								ivFileIcon);
					} else if (isVoice(file.getName())) {
						ivFileIcon.setImageBitmap(mIcon6);
					} else if (isVedio(file.getName())) {
						ivFileIcon.setImageBitmap(mIcon7);
					} else
						ivFileIcon.setImageBitmap(mIcon4);
				}
			} catch (Exception e) {
				context.logger.e(e);
			}

			return convertView;
		}

	}

}
