/*
 * Binds a list of PublicReportBO case records to list rows and reuses each row's subviews through
 * a MyCaseViewHolder stored in the row's tag. getView inflates a row only when no recycled view is
 * given, and on that first inflation it installs a share click on the status icon and a media
 * click on the image grid. Every getView call then passes the row to updateCaseListItemData, which
 * sets texts, visibilities and icons from the current item and rebinds the submit and retry
 * buttons to it. The click handlers read the item back from view tags that this refresh sets, so
 * they always act on the item the row currently shows.
 */
package cn.com.pelrara.publicinspect_jinzhong.mycase;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelrara.publicinspect.MyCaseViewHolder;
import cn.com.pelrara.publicinspect.MediaDownloadFailListener;
import cn.com.pelrara.publicinspect.MediaOpenListener;
import cn.com.pelrara.publicinspect.DeleteDialogCancelListener;
import cn.com.pelrara.publicinspect.DeleteConfirmListener;
import cn.com.pelrara.publicinspect.SendDialogCancelListener;
import cn.com.pelrara.publicinspect.ResendClickListener;
import cn.com.pelrara.publicinspect_jinzhong.MainActivity;
import cn.com.pelrara.publicinspect_jinzhong.R;
import cn.com.pelrara.publicinspect_jinzhong.data.PublicReportBO;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MediaDownloadTask;
import cn.com.pelrara.publicinspect_jinzhong.multimedia.MultimediaBO;
import cn.com.pelrara.publicinspect_jinzhong.report.adapter.ImageAdapter;
import cn.com.pelrara.publicinspect_jinzhong.share.ShareActivity;
import cn.com.pelrara.publicinspect_jinzhong.share.ShareBO;
import cn.com.pelrara.publicinspect_jinzhong.util.FileUtil;
import cn.com.pelrara.publicinspect_jinzhong.util.Logger;
import cn.com.pelrara.publicinspect_jinzhong.util.config.SysConfig;
import cn.com.pelrara.publicinspect_jinzhong.widget.XGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class MyCaseListAdapter extends BaseAdapter
{

    /**
     * Stays null until setmData is called, and getCount treats null as an empty list.
     */
    private List<PublicReportBO> dataList = null;

    /**
     * Used to inflate rows, read resources and start the share activity. getView also checks
     * whether it is a MainActivity to decide whether the number view is shown.
     */
    public Context context = null;

	/**
	 * Maps a type id to a drawable resource id. A missing key returns null, and unboxing that null
	 * into an int throws, which updateCaseListItemData catches to fall back to a default icon.
	 */
	private HashMap<Integer, Integer> typeIconMap = new HashMap<Integer, Integer>();
	/**
	 * Maps a state id to a drawable resource id, with the same missing-key fallback as
	 * typeIconMap.
	 */
	private HashMap<Integer, Integer> stateIconMap = new HashMap<Integer, Integer>();

    /**
     * Each map gets only the keys 1, 2 and 3. Any other type or state id uses the fallback icon
     * when a row is bound.
     */
    public MyCaseListAdapter(Context context)
    {
        this.context = context;
        dataList = null;
        
        typeIconMap.put(1, 2130837753);
        typeIconMap.put(2, 2130837771);
        typeIconMap.put(3, 2130837688);
        
        stateIconMap.put(1, 2130837770);
        stateIconMap.put(2, 2130837768);
        stateIconMap.put(3, 2130837769);
    }

    public List<PublicReportBO> getmData() {
        return dataList;
    }

    public void setmData(List<PublicReportBO> mData) {
        this.dataList = mData;
    }

    @Override
    public int getCount()
    {
        // With a null list the adapter reports zero rows, so nothing is drawn before data is set.
        return (null == dataList) ? 0 : dataList.size();
    }

    @Override
    public PublicReportBO getItem(int position)
    {
        // A position at or past the count returns null instead of throwing. A negative position is
        // not checked and goes straight to List.get.
        return (position < getCount()) ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    public static List getDataList(MyCaseListAdapter adapter)
	{
		// Returns the field itself, so callers see and change the same list the adapter draws
		// from.
		return adapter.dataList;
	}
    
    /**
	 * 根据当前详情创建一个分享类对象
	 */
	public ShareBO createShareBoFromReportBo(PublicReportBO caseBO)
	{
		// Files and URLs are added in step, so index i of each list refers to the same photo. Only
		// photos are shared: the sound and video lists are not read here.
		List<String> mFiles = new ArrayList<String>();
        List<String> mUrls = new ArrayList<String>();
        String mContent = "";
        String mPhone = "";
        String mTag ="";
        
		for (MultimediaBO bo : caseBO.getPhotoList())
		{
			mFiles.add(bo.getFile());
			mUrls.add(bo.getHttpPath());
		}
		
		// The title comes from a fixed string resource and is prefixed with the current city name
		// when one is set. For example, city "A" and title "B" give content "【AB】" followed by the
		// case text.
		String reportName = context.getResources().getString(2131230722);
		String nowcityName = SysConfig.getNowcityName();
		if (nowcityName != null)
			reportName = SysConfig.getNowcityName() + reportName;
		
		mContent ="【" + reportName + "】" + caseBO.getContent();
		   
		// Phone and tag stay empty strings.
		ShareBO shareBO = new ShareBO(mFiles, mUrls, mContent, mPhone, mTag);
		return shareBO;
	}

	/**
	 * Runs on every getView, including for recycled rows. That is why each branch below sets views
	 * both ways: it clears state left over from the item the row showed before.
	 */
	public void updateCaseListItemData(final Context context, final MyCaseViewHolder holder, PublicReportBO item)
	{

		// A new ImageAdapter is built for each bind, with a fixed resource id as its third
		// argument.
		ImageAdapter adapter = new ImageAdapter(context,item, 2130837935);
		holder.imageGrid.setAdapter(adapter);
		holder.imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The grid and status icon listeners installed in getView read the item back from these
        // tags. The tags must therefore be refreshed here whenever a reused row shows another
        // item.
        holder.imageGrid.setTag(item);
        holder.statusIcon.setTag(item);
        holder.reportButton.setText(item.getReportTime());
		holder.timeView.setText(item.getContent());

        // The reply line is shown only for a non-null, non-empty check opinion. Otherwise it is
        // cleared, so a recycled row does not keep the previous item's reply.
        if (null!=item && !"".equals(item.getCheckOpinion())&&item.getCheckOpinion()!=null)
        {
            holder.contentView.setText("回复: "+item.getCheckOpinion());
        }
        else
        {
            holder.contentView.setText("");
        }

        if(!"".equals(holder.contentView.getText()))
        {
            holder.mediaLayout.setVisibility(View.VISIBLE);
        }else
        {
            holder.mediaLayout.setVisibility(View.GONE);
        }
		// addressView gets the type name and numberView the state name, both looked up through
		// CaseDAO.
		holder.addressView.setText(CaseDAO.getPublicReportTypeName(context, item.getTypeID()));

        holder.numberView.setText(CaseDAO.getStateName(item.getStateID()));
		// There are three states. While sending, only the progress view shows. Once sent without
		// failure, only reportButton shows, and it carries the report time set above. After a
		// failure, retry and submit show instead.
		if (item.isSending())
        {
            holder.retryButton.setVisibility(View.GONE);
            holder.submitButton.setVisibility(View.GONE);
            holder.reportButton.setVisibility(View.GONE);
            holder.progressView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.progressView.setVisibility(View.GONE);
            if (!item.isFailed())
            {
                holder.retryButton.setVisibility(View.GONE);
                holder.submitButton.setVisibility(View.GONE);
                holder.reportButton.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.retryButton.setVisibility(View.VISIBLE);
                holder.submitButton.setVisibility(View.VISIBLE);
                holder.reportButton.setVisibility(View.GONE);
            }
        }

        // Both buttons get new listeners on every bind, so a click on a reused row acts on its
        // current item rather than an earlier one.
        holder.submitButton.setOnClickListener(new SubmitClickListener(this, context, item, holder));

        // The retry button opens the delete confirmation, not a resend.
        holder.retryButton.setOnClickListener(new DeleteClickListener(this, context, item));
		// For an unknown type, such as 4, map.get returns null and unboxing throws. The catch then
		// uses the fixed resource, which is the same one mapped to type 1.
		try
		{
			int iconId = typeIconMap.get(item.getTypeID());
			Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), iconId);
			holder.thumbnailView.setImageBitmap(iconBitmap);
		}
		catch (Exception ex)
		{
			Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), 2130837753);
			holder.thumbnailView.setImageBitmap(iconBitmap);
		}

        // The state icon uses the same null-unboxing fallback, again to the resource mapped to
        // type 1.
        try
        {
            int iconId = stateIconMap.get(item.getStateID());
            Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), iconId);
            holder.warningIcon.setImageBitmap(iconBitmap);
        }
        catch (Exception ex)
        {
            Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), 2130837753);
            holder.warningIcon.setImageBitmap(iconBitmap);
        }

	}

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Set either by the inflation branch or from the recycled row's tag, then passed to
        // updateCaseListItemData.
        MyCaseViewHolder holder = null;

        // Subview lookups, text underlining and listener setup happen only here, once per inflated
        // row. Recycled rows skip all of it and only get rebound below.
        if (null == convertView)
        {
            holder = new MyCaseViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(2130903050, null);
            holder.thumbnailView = (ImageView)convertView.findViewById(R.id.iv_item_pic);
            holder.addressView = (TextView)convertView.findViewById(R.id.tv_item_address);
            holder.statusIcon = (ImageView)convertView.findViewById(R.id.status_icon);
            holder.reportButton = (TextView)convertView.findViewById(R.id.btn_report);
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_item_time);
            holder.mediaLayout = (LinearLayout)convertView.findViewById(R.id.media);
            holder.contentView = (TextView)convertView.findViewById(R.id.tv_item_content);
            holder.warningIcon = (ImageView)convertView.findViewById(R.id.iv_warning_icon);
            holder.numberView = (TextView)convertView.findViewById(R.id.tv_item_number);
            holder.imageGrid = (XGridView)convertView.findViewById(R.id.gvSingle);
            holder.submitButton = (TextView)convertView.findViewById(R.id.btn_submit);
            holder.retryButton = (TextView)convertView.findViewById(R.id.btn_retry);
            holder.progressView = (TextView)convertView.findViewById(R.id.tv_item_progress);
            // OR-ing in the underline flag keeps the paint's existing flags.
            holder.retryButton.getPaint().setFlags(holder.retryButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.submitButton.getPaint().setFlags(holder.submitButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Whether the number view shows depends only on the context type, and it is decided
            // once per inflated row.
            if(context instanceof MainActivity)
            {
                holder.numberView.setVisibility(View.VISIBLE);
            }else
            {
                holder.numberView.setVisibility(View.GONE);
            }
            
			convertView.setTag(holder);
			
			// Installed once per row, but the item is taken from the view tag at click time. The
			// share payload therefore matches whichever item the row now shows.
			convertView.findViewById(R.id.status_icon).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) 
				{
					PublicReportBO reportBo = (PublicReportBO)v.getTag();
					ShareBO shareBO = createShareBoFromReportBo(reportBo);
					Intent intent = new Intent(MyCaseListAdapter.this.context,ShareActivity.class);
					intent.putExtra("ShareBO", shareBO);
					MyCaseListAdapter.this.context.startActivity(intent);
				}
				
			});

			// Grid cells are laid out as photos, then sounds, then videos, and a click position is
			// mapped into one list by subtracting the sizes of the lists before it. For example,
			// with 2 photos, 1 sound and 3 videos, position 4 falls in the video range and maps to
			// 4 - 2 - 1 = 1, the second video.
			holder.imageGrid.setOnItemClickListener(new OnItemClickListener(){

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    PublicReportBO reportBo = (PublicReportBO)parent.getTag();
                	int photoSize = reportBo.getPhotoList().size(); 
                	int soundSize = reportBo.getSoundList().size(); 
                	int videoSize = reportBo.getVideoList().size(); 
                	
                	// Marks the tapped cell as selected and redraws the grid before the media is
                	// opened.
                	XGridView xGrid = (XGridView)parent;
                	((ImageAdapter)xGrid.getAdapter()).setSelectPos(position);
                	((ImageAdapter)xGrid.getAdapter()).notifyDataSetChanged();
                	
                	if(position < photoSize)
                	{
                		try
                		{
                			String localPath = reportBo.getPhotoList().get(position).getFile();
                			String serverPath = reportBo.getPhotoList().get(position).getHttpPath();
                    		File localFile = new File(localPath);
                    		// A local file that exists is opened directly. Otherwise the file is
                    		// downloaded from the server path to the local path, and
                    		// MediaOpenListener handles success while MediaDownloadFailListener
                    		// handles failure.
                    		if(localFile.exists())
                    		{
                    			FileUtil.openMedia(context, localFile);
                    		}
                    		else
                    		{
                    			MediaDownloadTask mediaDownloadTask = new MediaDownloadTask(context);
                    			mediaDownloadTask.setOnDownloadSuccessListener(new MediaOpenListener(MyCaseListAdapter.this, localFile));
                    			mediaDownloadTask.setOnDownloadFailListener(new MediaDownloadFailListener(MyCaseListAdapter.this));
                    			mediaDownloadTask.execute(serverPath, localPath);
                    		}
                		}
                		catch (NullPointerException e) 
                		{
                			Logger.error("[MyCaseListAdapter]", "click photo item", e);
						}
                	}
                	else if(position < photoSize + soundSize)
                	{
                		// Turns the grid position into an index within the sound list.
                		position = position - photoSize;
                		try
                		{
                			String localPath = reportBo.getSoundList().get(position).getFile();
                			String serverPath = reportBo.getSoundList().get(position).getHttpPath();
                    		File localFile = new File(localPath);
                    		if(localFile.exists())
                    		{
                    			FileUtil.openMedia(context, localFile);
                    		}
                    		else
                    		{
                    			MediaDownloadTask mediaDownloadTask = new MediaDownloadTask(context);
                    			mediaDownloadTask.setOnDownloadSuccessListener(new MediaOpenListener(MyCaseListAdapter.this, localFile));
                    			mediaDownloadTask.setOnDownloadFailListener(new MediaDownloadFailListener(MyCaseListAdapter.this));
                    			mediaDownloadTask.execute(serverPath, localPath);
                    		}                			
                		}
                		catch (NullPointerException e) 
                		{
                			Logger.error("[MyCaseListAdapter]", "click sound item", e);
						}
                	}
                	else if(position < photoSize + soundSize + videoSize)
                	{
                		// Turns the grid position into an index within the video list.
                		position = position - photoSize - soundSize;
                		try
                		{
                			String localPath = reportBo.getVideoList().get(position).getFile();
                			String serverPath = reportBo.getVideoList().get(position).getHttpPath();
                    		File localFile = new File(localPath);
                    		if(localFile.exists())
                    		{
                    			FileUtil.openMedia(context, localFile);
                    		}
                    		else
                    		{
                    			MediaDownloadTask mediaDownloadTask = new MediaDownloadTask(context);
                    			mediaDownloadTask.setOnDownloadSuccessListener(new MediaOpenListener(MyCaseListAdapter.this, localFile));
                    			mediaDownloadTask.setOnDownloadFailListener(new MediaDownloadFailListener(MyCaseListAdapter.this));
                    			mediaDownloadTask.execute(serverPath, localPath);
                    		}                			
                		}
                		catch (NullPointerException e) 
                		{
                			Logger.error("[MyCaseListAdapter]", "click video item", e);
						}
                	}
                }
				
			});
        }
        else
        {
            // A reused row already carries its holder and listeners, so only the data binding
            // below is needed.
            holder = (MyCaseViewHolder)convertView.getTag();
        }

		PublicReportBO caseBO = getItem(position);

        // Binding runs for both new and reused rows, so the views always reflect the item at this
        // position.
        updateCaseListItemData(context, holder, caseBO);
        return convertView;
    }

    /**
     * 提交按钮：弹出确认提交对话框
     */
    public static class SubmitClickListener implements OnClickListener
    {
        /**
         * Kept so that ResendClickListener and SendDialogCancelListener, which receive this
         * object, can reach the adapter, context, item and row holder.
         */
        final MyCaseListAdapter adapter;
        public final Context context;
        public final PublicReportBO bo;
        public final MyCaseViewHolder holder;

        SubmitClickListener(MyCaseListAdapter adapter, Context context, PublicReportBO bo, MyCaseViewHolder holder)
        {
            this.adapter = adapter;
            this.context = context;
            this.bo = bo;
            this.holder = holder;
        }

        @Override
        public void onClick(View v)
        {
            // Only shows the confirmation dialog. The actual resend and cancel handling lives in
            // the two dialog listeners built with this object.
            new AlertDialog.Builder(context).setMessage("是否确认提交？").setPositiveButton("确定", new ResendClickListener(this)).setNegativeButton("取消", new SendDialogCancelListener(this)).create().show();
        }
    }

    /**
     * 删除按钮：弹出确认删除对话框
     */
    public static class DeleteClickListener implements OnClickListener
    {
        /**
         * Kept so that DeleteConfirmListener and DeleteDialogCancelListener, which receive this
         * object, can reach the adapter, context and item.
         */
        public final MyCaseListAdapter adapter;
        public final Context context;
        public final PublicReportBO bo;

        DeleteClickListener(MyCaseListAdapter adapter, Context context, PublicReportBO bo)
        {
            this.adapter = adapter;
            this.context = context;
            this.bo = bo;
        }

        @Override
        public void onClick(View v)
        {
            // Only shows the confirmation dialog. Deletion and cancellation are handled by the
            // listeners built with this object.
            new AlertDialog.Builder(context).setMessage("是否确认删除？").setPositiveButton("确定", new DeleteConfirmListener(this)).setNegativeButton("取消", new DeleteDialogCancelListener(this)).create().show();
        }
    }
}
