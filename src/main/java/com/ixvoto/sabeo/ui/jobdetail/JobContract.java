package com.ixvoto.sabeo.ui.jobdetail;

import com.ixvoto.sabeo.server.data.JobDetail;
import com.ixvoto.sabeo.ui.mvp.IPresenter;

/**
 * Contract for the job detail screen. View is package-private, so only classes in this package can
 * implement it.
 */
public class JobContract {
    public interface Presenter extends IPresenter<View> {
        void loadJobDetail(long jobId);

        void changeJobSavedStatus(long jobId);
    }

    interface View {
        void showLoadingDataFailed();

        void updateJob(JobDetail jobDetail);

        void showLoadingProgress(boolean showLoading);

        /**
         * changedState is true after a user toggle and false when the status comes with loaded
         * data.
         */
        void showJobSavedStatus(boolean isSaved, boolean changedState);
    }
}
