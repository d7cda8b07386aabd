package app.mvp2;

import app.navigation.ReturnResultAction;
import app.navigation.ReturnResultUseCase;

public final class BackPressHandler implements BackPressListener {

  private final ReturnResultAction navigator;


  public BackPressHandler(ReturnResultAction navigator) {
    this.navigator = navigator;
  }

  @Override
  public void onBackPressed() {
    // Every back press passes the default Input, an Empty result, through the navigator.
    navigator.execute(new ReturnResultUseCase.Input());
  }
}
