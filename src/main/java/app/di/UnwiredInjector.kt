package app.di

import app.ui.base.InjectedFragment
import app.ui.gamestart.GameStartFragment
import app.ui.legal.BaseInjectedDialog

/**
 * The injectors of the screens whose presenters the component does not build yet. build() hands
 * back this object and inject() fails with the screen's name, so no screen runs without its
 * presenter; a screen leaves this class when the component wires its presenter.
 */
internal object UnwiredInjector :
    InjectedFragmentInjector.Builder, InjectedFragmentInjector,
    ThemeInjector.Builder, ThemeInjector,
    StoreInjector.Builder, StoreInjector {

    override fun build() = this

    override fun inject(fragment: InjectedFragment) = unwired(fragment)

    override fun inject(fragment: BaseInjectedDialog) = unwired(fragment)

    override fun inject(fragment: GameStartFragment) = unwired(fragment)


    private fun unwired(screen: Any): Nothing =
        throw IllegalStateException("${screen.javaClass.name}: the component does not build its presenter yet")
}
