/*
 * Forwards page adapter events to the presenter of the owning onboarding fragment. The presenter
 * is fetched through a static accessor on each call, so the owner's current presenter is always
 * used.
 */
package app.tutorial2;

public final class DialogCallbacks implements OnBoardingPageAdapter.PageAdapterListener {

  final OnBoardingFancyVideoFragment owner;

  DialogCallbacks(OnBoardingFancyVideoFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onLinkOneClicked() {
    OnBoardingFancyVideoFragment.getPresenter(owner).onLinkOneClicked();
  }

  @Override
  public void onLinkTwoClicked() {
    OnBoardingFancyVideoFragment.getPresenter(owner).onLinkTwoClicked();
  }

  @Override
  public void onPagesHidden() {
    OnBoardingFancyVideoFragment.getPresenter(owner).onPagesHidden();
  }

  /**
   * Order matters here: stopVideo runs before selectPage, so the presenter is told to stop
   * playback before the new page is selected.
   */
  @Override public void onPageSelected(int position) {
    OnBoardingFancyVideoFragment.getPresenter(owner).stopVideo();
    OnBoardingFancyVideoFragment.getPresenter(owner).selectPage(position);
  }
}
