package com.oblatix.photos.albulm.activities.videoplayer.presenter;

class SearchQueryHandler implements com.oblatix.photos.albulm.activities.videoplayer.listener.SearchQueryListener.SearchQueryCallback {

    final VideoPlayerMain_Activity activity;

    SearchQueryHandler(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryChanged(String query) {

        activity.query = query;
        // A blank or whitespace-only query turns searching off and refills titles from ids and
        // groups from child groups.
        if (query.trim().equals("")) {

            activity.searching = false;
            activity.model.getTitles().clear();

            activity.model.getTitles().addAll(activity.model.getIds());

            activity.model.getGroups().clear();

            activity.model.getGroups().putAll(activity.model.getChildGroups());

        } else {

            activity.searching = true;
            activity.model.setTags(com.oblatix.photos.albulm.activities.utils.SearchFilter.filter(query, activity.model.getIds()));
            activity.model.setGroups(com.oblatix.photos.albulm.activities.utils.SearchFilter.filter(query, activity.model.getChildGroups()));

        }
        // In both branches titles are rebuilt from groups last, so this replaces what the
        // blank-query branch put in titles.
        activity.model.setTitles(com.oblatix.photos.albulm.activities.utils.VideoListHelper.toList(activity.model.getGroups()));
        // A presenter that is not attached yet is skipped.
        if (activity.folderPresenter != null){
            activity.folderPresenter.updateData(activity.model);
        }
        if (activity.homePresenter != null){
            activity.homePresenter.updateData(activity.model);
        }
        if(activity.listModel != null){
            activity.listModel.setPresenter(activity.model);
        }

    }
}
