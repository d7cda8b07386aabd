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
    // Every back press passes null and 1 to ReturnResultInput through the navigator.
    navigator.invoke(new ReturnResultUseCase.ReturnResultInput(null, 1));
  }
}
