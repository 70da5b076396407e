/*
 * Supplies the Moxy view state for PlaylistEpisodesPresenter, creating a new
 * IPlaylistEpisodesView$$State on each getViewState call.
 */
package ru.quavotia.multtv.app.presenters;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.quavotia.multtv.app.views.IPlaylistEpisodesView$$State;

public class PlaylistEpisodesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new IPlaylistEpisodesView$$State();
    }
}
