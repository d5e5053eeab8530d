/*
 * Lists the classes a student is about to attend in a horizontal, pull-to-refresh list without
 * paging, reloading it each time the fragment resumes. Tapping enter checks audio, camera and
 * storage permissions, then asks the presenter to check the whiteboard resource version. The
 * presenter answers through onVersionChecked or onVersionCheckFailed, and both normally lead to
 * openClassRoom, which downloads and unzips the lesson courseware and opens ClassRoomActivity on
 * the extracted folder. One DownloadDialog covers both stages: the resource stage fills 0 to 50
 * and the courseware 50 to 100. A failed resource download or version check still goes on to the
 * courseware.
 */
package com.kk.starclasspad.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kk.framework.model.AlreadyStudyListBean;
import com.kk.framework.model.NewVersionBean;
import com.kk.framework.model.ReadyStudyListBean;
import com.kk.framework.util.DownloadUtil;
import com.kk.framework.util.FileUtil;
import com.kk.framework.util.ResourceHelper;
import com.kk.framework.util.SettingManager;
import com.kk.framework.util.ToastUtil;
import com.kk.framework.view.superrecyclebiew.SuperRecycleView;
import com.kk.starclasspad.R;
import com.kk.starclasspad.base.BaseFragment;
import com.kk.starclasspad.presenter.StudyListPresenter;
import com.kk.starclasspad.presenter.StudyListView;
import com.kk.starclasspad.ui.classroom.ClassRoomActivity;
import com.kk.starclasspad.ui.course.ReadyStudyAdapter;
import com.kk.starclasspad.util.AppUtils;
import com.kk.starclasspad.util.DownloadHelper;
import com.kk.starclasspad.util.ImageLoader;
import com.kk.starclasspad.widget.DownloadDialog;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ReadyClassFragment extends BaseFragment implements StudyListView, ReadyStudyAdapter.ReadyStudyListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Request code handed to EasyPermissions when the class permissions are missing.
     */
    private static final int PERMISSION_REQUEST_CODE = 3000;
    private SuperRecycleView recyclerView;
    private View rootView;
    private ReadyStudyAdapter adapter;
    private LinearLayoutManager layoutManager;
    private StudyListPresenter presenter = new StudyListPresenter(this);
    private PercentRelativeLayout emptyLayout;
    /**
     * Single progress dialog created in setupViews and shown by checkPermissionsAndEnter before
     * the version check starts.
     */
    private DownloadDialog loadingDialog;
    /**
     * Handler tied to the looper of the thread that constructs the fragment; it delays opening the
     * classroom by 500 ms after the dialog closes.
     */
    private Handler handler = new Handler();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ready_class, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed when the user comes back from the
        // classroom or another screen.
        presenter.loadReadyStudyList();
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
        recyclerView.setPullRefreshEnabled(true);
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The whole list arrives in one request, so load-more is off and onLoadMore below does
        // nothing.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new SuperRecycleView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh simply repeats the full list request.
                presenter.loadReadyStudyList();
            }

            @Override
            public void onLoadMore() {

            }
        });
        adapter = new ReadyStudyAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onReadyListLoaded(ReadyStudyListBean bean) {
        // Ends the refresh indicator, then replaces the adapter's items with this response in
        // full.
        recyclerView.onLoadComplete();
        adapter.setItems(bean.getData().getEntries());
        // A null or empty entry list shows the empty layout instead of the list.
        if (bean.getData().getEntries() != null && bean.getData().getEntries().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReadyListFailed() {
        // A failed load hides the list and shows the empty layout.
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Already-studied callbacks are empty; this screen only shows the ready list.
     */
    @Override
    public void onAlreadyListLoaded(AlreadyStudyListBean bean) {

    }

    /**
     * Called by the presenter after a successful version check. It reuses the extracted whiteboard
     * package or downloads and unzips it, then continues with openClassRoom for the courseware.
     */
    @Override
    public void onVersionChecked(final NewVersionBean versionBean, final String coursewarePath, final ReadyStudyListBean.DataBean.EntriesBean entriesBean) {
        DownloadHelper help = new DownloadHelper();
        final String localPath = AppUtils.getResourcesDirPath(getActivity())
                + SettingManager.getAddressFromUrl(ImageLoader.baseUrl + versionBean.getData().getTargetFilePath());
        File file = new File(AppUtils.getResourcesDirPath(getActivity())
                + versionBean.getData().getFileVersion() + "/");
        String resourcesDir = AppUtils.getResourcesDirPath(getActivity());
        // Zip path and extraction folder must both resolve inside the resources directory;
        // otherwise the error toast is shown and the dialog closes before any file is touched.
        if (!isInsideDir(resourcesDir, localPath) || !isInsideDir(resourcesDir, file.getPath())) {
            ToastUtil.showToast("下载错误");
            loadingDialog.dismiss();
            return;
        }
        // First use of this version: the folder is created, a leftover zip at localPath is
        // removed, and the previously recorded whiteboard folder is cleared.
        if (!file.exists()) {
            file.mkdirs();

            File fileOld = new File(localPath);
            if (fileOld.exists()) {
                fileOld.delete();
            }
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
                // Same reuse rule as the playback screen: more than 524,288,000 bytes and more
                // than 3 files skips the download and records this folder as the whiteboard.
                if (FileUtil.getFolderSize(file) > 500 * 1024 * 1024 && FileUtil.getFileCount(file) > 3) {
                    SettingManager.getInstance().setWhiteBoardPath(AppUtils.getResourcesDirPath(getActivity()) +
                            versionBean.getData().getFileVersion() + "/");
                    SettingManager.getInstance().setWhiteBoardZipPath(localPath);
                    loadingDialog.setProgress(50);
                    openClassRoom(coursewarePath, entriesBean);
                    return;

                } else {
                    // A folder below the threshold is deleted together with the recorded
                    // whiteboard path, and the download below fetches it again.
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
                // Measuring or deleting errors are only logged; the download still runs.
                e.printStackTrace();
            }
        }
        help.setListener(new DownloadHelper.DownloadListener() {
            @Override
            public void onComplete() {


                try {
                    // Unzip runs on its own thread; the whiteboard path is recorded and the
                    // classroom opened back on the UI thread only after unzip completes.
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
                                                        SettingManager.getInstance().setWhiteBoardPath(AppUtils.getResourcesDirPath(getActivity()) +
                                                                versionBean.getData().getFileVersion() + "/");
                                                        SettingManager.getInstance().setWhiteBoardZipPath(localPath);
                                                        loadingDialog.setProgress(50);
                                                        openClassRoom(coursewarePath, entriesBean);

                                                    }
                                                });
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An unzip exception goes to this listener's onError,
                                        // which continues to the classroom without the resources.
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
                // The resource download fills the first half of the dialog; a reported 60 shows as
                // 30.
                loadingDialog.setProgress(progress / 2);
            }

            @Override
            public void onError() {

                // A failed resource download does not stop the class: the dialog jumps to 50 and
                // the courseware download starts.
                loadingDialog.setProgress(50);
                openClassRoom(coursewarePath, entriesBean);
            }
        });

        // This download asks for up to 900 progress callbacks, compared with 300 for the
        // courseware download.
        FileDownloader.getImpl()
                .create(SettingManager.escapeSpaces(ImageLoader.baseUrl + versionBean.getData().getTargetFilePath()))
                .setPath(localPath, false)
                .setCallbackProgressTimes(900)
                .setMinIntervalUpdateSpeed(800)
                .setListener(help)
                .start();
    }

    @Override
    public void onVersionCheckFailed(String coursewarePath, ReadyStudyListBean.DataBean.EntriesBean entriesBean) {
        // If the version check fails, the resource stage is skipped and the courseware stage
        // starts at the halfway mark.
        loadingDialog.setProgress(50);
        openClassRoom(coursewarePath, entriesBean);
    }

    @Override
    public void onAlreadyListFailed() {

    }

    @Override
    public void onEnterClick(ReadyStudyListBean.DataBean.EntriesBean entriesBean) {

        // Entering always goes through the permission check, which starts the version check only
        // once the permissions are held.
        checkPermissionsAndEnter(entriesBean);
    }

    /**
     * Permission and rationale callbacks are empty, so granting permission does not enter the
     * class by itself; onEnterClick has to run again.
     */
    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    public void checkPermissionsAndEnter(final ReadyStudyListBean.DataBean.EntriesBean entriesBean) {
        // All four permissions must be held; a missing one requests the whole set with the class
        // rationale text.
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // The dialog opens before the presenter call so that both version-check callbacks can
            // update and close it.
            loadingDialog.show();
            presenter.checkVersion(entriesBean.getDocInteractionCourseware(), entriesBean);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, ResourceHelper.getString(R.string.rationale_class),
                    PERMISSION_REQUEST_CODE, perms);
        }
    }

    /**
     * 跳转上课界面
     *
     * @param coursewarePath 课件路径
     */
    private void openClassRoom(String coursewarePath, final ReadyStudyListBean.DataBean.EntriesBean entriesBean) {
        // Downloads the courseware zip named by coursewarePath and unzips it into a folder named
        // after the lesson id. It then opens ClassRoomActivity with periodId, lessonId and that
        // folder as xmlpath, moving the dialog from 50 to 100.
        DownloadHelper help = new DownloadHelper();
        final String localPath = AppUtils.getResourcesDirPath(getActivity()) + SettingManager.getAddressFromUrl(ImageLoader.baseUrl + coursewarePath);
        String resourcesDir = AppUtils.getResourcesDirPath(getActivity());
        // Both the zip path and the lesson folder are checked against the resources directory
        // before downloading.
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
                                                        // The dialog is filled and closed first; the
                                                        // classroom then starts 500 ms later through the
                                                        // handler.
                                                        loadingDialog.setProgress(100);
                                                        loadingDialog.dismiss();
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //课件下载成功
                                                                Intent intent = new Intent(hostContext, ClassRoomActivity.class);
                                                                intent.putExtra("periodId", entriesBean.getPeriodId());
                                                                intent.putExtra("lessonId", entriesBean.getLessonId());
                                                                intent.putExtra("xmlpath", AppUtils.getResourcesDirPath(getActivity())
                                                                        + entriesBean.getLessonId());
                                                                hostContext.startActivity(intent);
                                                            }
                                                        }, 500);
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
                    // If the unzip thread cannot be started, the classroom still opens on the
                    // lesson folder without a new extraction.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    Intent intent = new Intent(hostContext, ClassRoomActivity.class);
                    intent.putExtra("periodId", entriesBean.getPeriodId());
                    intent.putExtra("lessonId", entriesBean.getLessonId());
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

            // A courseware failure ends the attempt with a toast, unlike a resource failure, which
            // continues.
            @Override
            public void onError() {
                ToastUtil.showToast("下载错误");
                loadingDialog.dismiss();
            }
        });

        // Escapes spaces in the URL and saves to localPath as a file path, not a directory, with
        // progress going to the listener above.
        FileDownloader.getImpl()
                .create(SettingManager.escapeSpaces(ImageLoader.baseUrl + coursewarePath))
                .setPath(localPath, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(800)
                .setListener(help)
                .start();
    }

    /**
     * Same canonical-path check as in AlreadyStudyFragment: the target must lie strictly below the
     * base, and any IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
