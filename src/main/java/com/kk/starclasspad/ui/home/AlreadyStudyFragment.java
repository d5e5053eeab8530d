/*
 * Shows the lessons a student has already studied in a horizontal, pull-to-refresh, paged list,
 * and prepares playback when one is tapped. The presenter fetches pages numbered from 1 and
 * answers through onAlreadyListLoaded or onAlreadyListFailed, which append, replace or roll back
 * the page counter. Tapping a video asks the server for the whiteboard resource package, then
 * reuses it or downloads and unzips it into the resources directory. It then downloads and unzips
 * the lesson courseware and opens PlayBackActivity on it. One DownloadDialog tracks both stages,
 * the resource download filling 0 to 50 and the courseware 50 to 100. Preview opens a web page for
 * a result, and an OK result reloads from page 1.
 */
package com.kk.starclasspad.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kk.framework.model.AlreadyStudyListBean;
import com.kk.framework.model.BaseBean;
import com.kk.framework.model.NewVersionBean;
import com.kk.framework.model.ReadyStudyListBean;
import com.kk.framework.net.ApiService;
import com.kk.framework.net.ApiClient;
import com.kk.framework.net.RxSchedulers;
import com.kk.framework.util.DownloadUtil;
import com.kk.framework.util.FileUtil;
import com.kk.framework.util.ResourceHelper;
import com.kk.framework.util.SettingManager;
import com.kk.framework.util.ToastUtil;
import com.kk.framework.view.superrecyclebiew.SuperRecycleView;
import com.kk.starclasspad.R;
import com.kk.starclasspad.base.BaseFragment;
import com.kk.starclasspad.build.ApiSubscriber;
import com.kk.starclasspad.build.ServerUrl;
import com.kk.starclasspad.presenter.StudyListPresenter;
import com.kk.starclasspad.presenter.StudyListView;
import com.kk.starclasspad.ui.commend.H5ViewActivity;
import com.kk.starclasspad.ui.course.AlreadyStudyAdapter;
import com.kk.starclasspad.ui.playback.PlayBackActivity;
import com.kk.starclasspad.util.AppPreferences;
import com.kk.starclasspad.util.AppUtils;
import com.kk.starclasspad.util.DownloadHelper;
import com.kk.starclasspad.util.ImageLoader;
import com.kk.starclasspad.widget.DownloadDialog;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;

public class AlreadyStudyFragment extends BaseFragment implements StudyListView, AlreadyStudyAdapter.AlreadyStudyListener {
    /**
     * Request code for the preview page; onActivityResult reloads the list only when a result with
     * this code comes back with RESULT_OK.
     */
    private static final int PREVIEW_REQUEST_CODE = 199;
    private SuperRecycleView recyclerView;
    private View rootView;
    private AlreadyStudyAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Built when the fragment is constructed, with this fragment as its view, so list results
     * arrive through the StudyListView callbacks below.
     */
    private StudyListPresenter presenter = new StudyListPresenter(this);
    private PercentRelativeLayout emptyLayout;
    /**
     * Number of the page last requested; it is reset to 1 on refresh and on preview return, raised
     * before each load-more, and lowered again when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Single progress dialog shared by the resource download and the courseware download; it is
     * created in setupViews and must exist before any click handler runs.
     */
    private DownloadDialog loadingDialog;
    /**
     * Handler tied to the looper of the thread that constructs the fragment; it delays opening
     * playback by 500 ms after the dialog closes.
     */
    private Handler handler = new Handler();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as ReadyClassFragment, so both screens look up the same
        // recycle_view and layout_empty ids.
        rootView = inflater.inflate(R.layout.fragment_ready_class, container, false);
        initView();
        // Reset here because onCreateView can run again on the same fragment instance, which would
        // otherwise keep an old page number and make the first load append.
        pageIndex = 1;
        presenter.loadAlreadyStudyList(pageIndex);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        setupViews();
    }

    private void setupViews() {
        recyclerView = (SuperRecycleView) rootView.findViewById(R.id.recycle_view);
        emptyLayout = (PercentRelativeLayout) rootView.findViewById(R.id.layout_empty);
        loadingDialog = new DownloadDialog(getActivity());
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        // Items scroll sideways; pull-to-refresh and load-more both come from SuperRecycleView's
        // listener below.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(new SuperRecycleView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarting at 1 makes onAlreadyListLoaded replace the adapter's items instead of
                // appending to them.
                pageIndex = 1;
                presenter.loadAlreadyStudyList(pageIndex);

            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request; if the page fails, onAlreadyListFailed
                // lowers it again.
                pageIndex++;
                presenter.loadAlreadyStudyList(pageIndex);
            }
        });
        adapter = new AlreadyStudyAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Ready-list callbacks are left empty; this screen only requests and shows the already-studied
     * list.
     */
    @Override
    public void onReadyListLoaded(ReadyStudyListBean bean) {

    }

    @Override
    public void onReadyListFailed() {

    }

    @Override
    public void onAlreadyListLoaded(AlreadyStudyListBean bean) {
        // Ends the refresh or load-more indicator before the new entries are applied.
        recyclerView.onLoadComplete();
        // An empty page tells the list there is nothing more to load; pull-to-refresh still works
        // afterwards.
        if (bean.getData().getEntries().size() <= 0) {
            recyclerView.showNoMore();
        }
        // Pages after the first are appended, while page 1 replaces everything, so a refresh drops
        // entries that the server no longer returns.
        if (pageIndex > 1)
            adapter.addItems(bean.getData().getEntries());
        else
            adapter.setItems(bean.getData().getEntries());
        // Visibility depends on the adapter's total count, not on this page. For example, page 3
        // returning 0 entries while 20 are shown keeps the list visible and only shows the no-more
        // footer.
        if (adapter.getItemCount() != 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAlreadyListFailed() {
        recyclerView.onLoadComplete();
        // Only load-more failures keep the current list on screen.
        if (pageIndex > 1) {
            // 加载更多失败：保留已加载的列表，下次仍加载这一页
            pageIndex--;
            return;
        }
        // A failed first page hides the list, shows the empty layout and stops further load-more
        // until a refresh resets it.
        recyclerView.showNoMore();
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoClick(AlreadyStudyListBean.DataBean.EntriesBean bean) {
        // Playback always goes through the resource check first, so the whiteboard files are in
        // place before the lesson opens.
        checkVersionAndDownload(bean);
    }

    /**
     * Version-check callbacks are empty here; this fragment runs its own version request in
     * checkVersionAndDownload.
     */
    @Override
    public void onVersionChecked(NewVersionBean versionBean, String coursewarePath, ReadyStudyListBean.DataBean.EntriesBean entriesBean) {

    }

    @Override
    public void onVersionCheckFailed(String coursewarePath, ReadyStudyListBean.DataBean.EntriesBean entriesBean) {

    }

    @Override
    public void onPreviewClick(AlreadyStudyListBean.DataBean.EntriesBean entriesBean) {
        // hostContext comes from BaseFragment and is the context the H5 page is started from.
        Intent intent = new Intent(hostContext, H5ViewActivity.class);
        // Query carries the stored token and user id, the fixed p, a and platform values, and the
        // entry's lessonId and periodId, all appended as plain strings.
        String url = ServerUrl.URL_PRE_VIEW.getUrl() + "?token="
                + AppPreferences.getInstance().getToken() + "&userId="
                + AppPreferences.getInstance().getUserId()
                + "&p=4&a=1&platform=androidPad&lessonId="
                + entriesBean.getLessonId() + "&periodId=" + entriesBean.getPeriodId();
        intent.putExtra("web_url", url);
        intent.putExtra("web_name", ResourceHelper.getString(R.string.preview));
        // Started for a result so that onActivityResult can refresh the list when the preview page
        // returns OK.
        startActivityForResult(intent, PREVIEW_REQUEST_CODE);

    }

    /**
     * Requests the whiteboard resource package description with the fixed arguments 3 and "1.0.0".
     * It then either reuses the unzipped copy or downloads and unzips it, and finally hands over
     * to downloadAndPlayback for the lesson courseware.
     */
    private void checkVersionAndDownload(final AlreadyStudyListBean.DataBean.EntriesBean entriesBean) {
        ApiClient.getInstance()
                .create(ApiService.class)
                .checkNewVersion(3, "1.0.0")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        // ApiSubscriber delivers a BaseBean; for this request the body is read as
                        // a NewVersionBean.
                        handleResult((NewVersionBean) data);
                    }

                    @Override
                    protected void onFailure(String code, String msg) {
                        // A failed request shows the download-error toast and closes the dialog
                        // opened at the end of this method.
                        ToastUtil.showToast("下载错误");
                        loadingDialog.dismiss();
                    }

                    protected void handleResult(final NewVersionBean versionBean) {
                        // Nothing further happens for a response that is not marked as successful.
                        if (versionBean.isSuccess()) {

                            DownloadHelper help = new DownloadHelper();

                            // Local zip location: the resources directory plus the address that
                            // SettingManager.getAddressFromUrl derives from the full download URL.
                            final String localPath = AppUtils.getResourcesDirPath(getActivity())
                                    + SettingManager.getAddressFromUrl(ImageLoader.baseUrl + versionBean.getData().getTargetFilePath());
                            // Extraction folder, named by the package's file version under the
                            // resources directory.
                            File file = new File(AppUtils.getResourcesDirPath(getActivity())
                                    + versionBean.getData().getFileVersion() + "/");
                            String resourcesDir = AppUtils.getResourcesDirPath(getActivity());
                            // Both the zip path and the extraction folder must resolve inside the
                            // resources directory. A target path or version that leads elsewhere,
                            // for example through "..", stops with the error toast before any file
                            // is created or deleted.
                            if (!isInsideDir(resourcesDir, localPath) || !isInsideDir(resourcesDir, file.getPath())) {
                                ToastUtil.showToast("下载错误");
                                loadingDialog.dismiss();
                                return;
                            }
                            // A missing version folder means this version was never extracted: the
                            // folder is created and the previously recorded whiteboard folder is
                            // cleared before downloading.
                            if (!file.exists()) {
                                file.mkdirs();

                                File fileOld = new File(SettingManager.getInstance().getWhiteBoardPath());
                                if (fileOld.exists()) {
                                    fileOld.delete();
                                }
                                // File.delete above only removes a plain file or an empty
                                // directory; if the path still exists, FileUtil.deleteFile is
                                // tried on it.
                                File file1 = new File(SettingManager.getInstance().getWhiteBoardPath());
                                if (file1.exists()) {
                                    try {
                                        FileUtil.deleteFile(file1);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                try {
                                    // Reuse needs more than 500 * 1024 * 1024 = 524,288,000 bytes
                                    // and more than 3 files. For example, 600 MB in 10 files is
                                    // reused, while 600 MB in 2 files is deleted and downloaded
                                    // again.
                                    if (FileUtil.getFolderSize(file) > 500 * 1024 * 1024 && FileUtil.getFileCount(file) > 3) {
                                        // Reuse records the folder and zip path as the current
                                        // whiteboard, moves the dialog to the halfway mark and
                                        // skips straight to the courseware.
                                        SettingManager.getInstance().setWhiteBoardPath(AppUtils.getResourcesDirPath(getActivity()) +
                                                versionBean.getData().getFileVersion() + "/");
                                        SettingManager.getInstance().setWhiteBoardZipPath(localPath);
                                        loadingDialog.setProgress(50);
                                        downloadAndPlayback(entriesBean);
                                        return;

                                    } else {
                                        // An incomplete folder is treated as stale: the recorded
                                        // whiteboard path and the version folder are removed so
                                        // the download below starts from nothing.
                                        File fileOld = new File(SettingManager.getInstance().getWhiteBoardPath());
                                        if (fileOld.exists()) {
                                            fileOld.delete();
                                        }
                                        File file1 = new File(SettingManager.getInstance().getWhiteBoardPath());
                                        if (file1.exists()) {
                                            FileUtil.deleteFile(file1);
                                        }
                                        FileUtil.deleteFile(file);
                                    }
                                } catch (Exception e) {
                                    // Errors from measuring or deleting are only logged; control
                                    // still falls through to the download.
                                    e.printStackTrace();
                                }
                            }

                            help.setListener(new DownloadHelper.DownloadListener() {
                                @Override
                                public void onComplete() {
                                    try {
                                        // Unzipping runs on a new thread so that large packages do
                                        // not block the UI thread; results return to it through
                                        // runOnUiThread.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    DownloadUtil.unzip(localPath, AppUtils.getResourcesDirPath(getActivity())
                                                                    + versionBean.getData().getFileVersion() + "/",
                                                            new DownloadUtil.UnzipCallback() {
                                                                @Override
                                                                public void onComplete() {
                                                                    getActivity().runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // The whiteboard path is recorded only after unzip
                                                                            // reports completion, so an extraction that threw is
                                                                            // never recorded.
                                                                            SettingManager.getInstance().setWhiteBoardPath(AppUtils.getResourcesDirPath(getActivity()) +
                                                                                    versionBean.getData().getFileVersion() + "/");
                                                                            SettingManager.getInstance().setWhiteBoardZipPath(localPath);
                                                                            loadingDialog.setProgress(50);
                                                                            downloadAndPlayback(entriesBean);

                                                                        }
                                                                    });
                                                                }
                                                            });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    // An unzip exception goes to this listener's
                                                    // onError, which shows the toast and closes the
                                                    // dialog.
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            onError();
                                                        }
                                                    });
                                                }
                                            }
                                        }).start();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onProgress(int progress) {
                                    // The resource download fills the first half of the dialog; a
                                    // reported 60 shows as 30.
                                    loadingDialog.setProgress(progress / 2);
                                }

                                @Override
                                public void onError() {
                                    ToastUtil.showToast("下载错误");
                                    loadingDialog.dismiss();
                                }
                            });

                            // Spaces in the URL are escaped first. setPath(localPath, false)
                            // treats localPath as the file itself rather than a directory. The
                            // listener is the DownloadHelper configured above, which receives up
                            // to 300 progress callbacks.
                            FileDownloader.getImpl()
                                    .create(SettingManager.escapeSpaces(ImageLoader.baseUrl + versionBean.getData().getTargetFilePath()))
                                    .setPath(localPath, false)
                                    .setCallbackProgressTimes(300)
                                    .setMinIntervalUpdateSpeed(800)
                                    .setListener(help)
                                    .start();

                        }

                    }
                });

        // Shown right after the request is subscribed; it stays open until an error path dismisses
        // it or the courseware stage finishes.
        loadingDialog.show();
    }

    /**
     * Second stage: downloads the entry's courseware zip, unzips it into a folder named after the
     * lesson id, and opens PlayBackActivity on that folder with the dialog moving from 50 to 100.
     */
    private void downloadAndPlayback(final AlreadyStudyListBean.DataBean.EntriesBean entriesBean) {
        DownloadHelper help = new DownloadHelper();
        final String localPath = AppUtils.getResourcesDirPath(getActivity())
                + SettingManager.getAddressFromUrl(ImageLoader.baseUrl + entriesBean.getDocInteractionCourseware());
        String resourcesDir = AppUtils.getResourcesDirPath(getActivity());
        // Both the zip path and the lesson folder are checked against the resources directory
        // before anything is downloaded.
        if (!isInsideDir(resourcesDir, localPath)
                || !isInsideDir(resourcesDir, resourcesDir + entriesBean.getLessonId())) {
            ToastUtil.showToast("下载错误");
            loadingDialog.dismiss();
            return;
        }
        help.setListener(new DownloadHelper.DownloadListener() {
            @Override
            public void onComplete() {

                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                DownloadUtil.unzip(localPath, AppUtils.getResourcesDirPath(getActivity())
                                                + entriesBean.getLessonId(),
                                        new DownloadUtil.UnzipCallback() {
                                            @Override
                                            public void onComplete() {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The dialog is filled and closed before the delayed
                                                        // start, so it does not remain over the playback
                                                        // screen.
                                                        loadingDialog.setProgress(100);
                                                        loadingDialog.dismiss();
                                                        // Playback starts 500 ms after the dialog closes,
                                                        // through the handler created with the fragment.
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //课件下载成功

                                                                Intent intent = new Intent(hostContext, PlayBackActivity.class);
                                                                // The whole entry goes in as an extra, so its type
                                                                // has to be Parcelable or Serializable for putExtra
                                                                // to accept it.
                                                                intent.putExtra("EntriesBean", entriesBean);
                                                                // xmlpath is the lesson's extraction folder, the
                                                                // same folder passed to unzip above.
                                                                intent.putExtra("xmlpath", AppUtils.getResourcesDirPath(getActivity())
                                                                        + entriesBean.getLessonId());
                                                                hostContext.startActivity(intent);
                                                            }
                                                        },500);

                                                    }
                                                });
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onError();
                                    }
                                });
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    // If the unzip thread cannot even be started, playback still opens on the
                    // lesson folder without a new extraction.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    Intent intent = new Intent(hostContext, PlayBackActivity.class);
                    intent.putExtra("EntriesBean", entriesBean);
                    intent.putExtra("xmlpath", AppUtils.getResourcesDirPath(getActivity())
                            + entriesBean.getLessonId());
                    hostContext.startActivity(intent);
                }
            }

            @Override
            public void onProgress(int progress) {
                // The courseware download fills the second half of the dialog; a reported 60 shows
                // as 80.
                loadingDialog.setProgress(progress / 2 + 50);
            }

            @Override
            public void onError() {
                ToastUtil.showToast("下载错误");
                loadingDialog.dismiss();
            }
        });

        FileDownloader.getImpl()
                .create(SettingManager.escapeSpaces(ImageLoader.baseUrl + entriesBean.getDocInteractionCourseware()))
                .setPath(localPath, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(800)
                .setListener(help)
                .start();

    }

    /**
     * Compares canonical paths, so "." and ".." parts and symbolic links are resolved first. For
     * example, with base "/data/res", the path "/data/res/../x.zip" becomes "/data/x.zip" and
     * returns false.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator rejects the base directory itself and siblings that share
            // its prefix, such as "/data/res2" against "/data/res".
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is counted as outside.
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return from the preview page triggers the reload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PREVIEW_REQUEST_CODE) {
                //刷新所有
                pageIndex = 1;
                // resetLoadMore reopens load-more after an earlier showNoMore, then page 1
                // replaces the whole list.
                recyclerView.resetLoadMore();
                presenter.loadAlreadyStudyList(pageIndex);
            }
        }
    }
}
