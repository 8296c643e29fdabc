package com.oblatix.photos.albulm.activities.videoplayer.presenter;

class SearchQueryHandler implements com.oblatix.photos.albulm.activities.videoplayer.listener.SearchQueryListener.SearchQueryCallback {

    final VideoPlayerMain_Activity activity;

    SearchQueryHandler(VideoPlayerMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryChanged(String query) {

        activity.query = query;
        // A blank or whitespace-only query turns searching off and refills shown paths from paths
        // and groups from child groups.
        if (query.trim().equals("")) {

            activity.searching = false;
            activity.model.getShownPaths().clear();

            activity.model.getShownPaths().addAll(activity.model.getPaths());

            activity.model.getGroups().clear();

            activity.model.getGroups().putAll(activity.model.getChildGroups());

        } else {

            activity.searching = true;
            activity.model.setSearchMatches(com.oblatix.photos.albulm.activities.utils.SearchFilter.filter(query, activity.model.getPaths()));
            activity.model.setGroups(com.oblatix.photos.albulm.activities.utils.SearchFilter.filter(query, activity.model.getChildGroups()));

        }
        // In both branches shown paths are rebuilt from groups last, so this replaces what the
        // blank-query branch put in shown paths.
        activity.model.setShownPaths(com.oblatix.photos.albulm.activities.utils.VideoListHelper.toList(activity.model.getGroups()));
        // A fragment that is not attached yet is skipped.
        if (activity.listTabFragment != null){
            activity.listTabFragment.updateData(activity.model);
        }
        if (activity.folderTabFragment != null){
            activity.folderTabFragment.updateData(activity.model);
        }
        if(activity.listModel != null){
            activity.listModel.setPresenter(activity.model);
        }

    }
}
