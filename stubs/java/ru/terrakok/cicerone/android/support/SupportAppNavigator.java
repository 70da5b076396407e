// Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), written from this app's
// callers (RootActivity and its DFNavigator): applies the navigation commands with fragment
// transactions in one container of the activity's support FragmentManager. Every screen above the
// root is a back stack entry named by its screen key; back at the root finishes the activity.
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class SupportAppNavigator implements Navigator {
	protected final FragmentActivity activity;
	protected final FragmentManager fragmentManager;
	protected final int containerId;
	/** Screen keys of the back stack entries, bottom first. */
	protected final List<String> localStackCopy = new ArrayList<>();

	public SupportAppNavigator(FragmentActivity activity, int containerId) {
		this(activity, activity.getSupportFragmentManager(), containerId);
	}

	public SupportAppNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
		this.activity = activity;
		this.fragmentManager = fragmentManager;
		this.containerId = containerId;
	}

	@Override
	public void applyCommands(Command[] commands) {
		executePending();
		localStackCopy.clear();
		for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
			localStackCopy.add(fragmentManager.getBackStackEntryAt(i).getName());
		}
		for (Command command : commands) {
			applyCommand(command);
		}
		// The new screen is in place when the commands return.
		executePending();
	}

	/** Runs queued transactions now, unless the FragmentManager is running them already (then they run next). */
	private void executePending() {
		try {
			fragmentManager.executePendingTransactions();
		} catch (IllegalStateException alreadyExecuting) {
			// the queued transactions run when the current ones are done
		}
	}

	protected void applyCommand(Command command) {
		if (command instanceof Forward) {
			fragmentForward((Forward) command);
		} else if (command instanceof Replace) {
			fragmentReplace((Replace) command);
		} else if (command instanceof BackTo) {
			backTo((BackTo) command);
		} else if (command instanceof Back) {
			fragmentBack();
		}
	}

	protected void fragmentForward(Forward command) {
		showScreen(command, (SupportAppScreen) command.getScreen(), true);
	}

	protected void fragmentReplace(Replace command) {
		if (localStackCopy.isEmpty()) {
			showScreen(command, (SupportAppScreen) command.getScreen(), false);
		} else {
			fragmentManager.popBackStack();
			localStackCopy.remove(localStackCopy.size() - 1);
			showScreen(command, (SupportAppScreen) command.getScreen(), true);
		}
	}

	protected void fragmentBack() {
		if (localStackCopy.isEmpty()) {
			activityBack();
		} else {
			fragmentManager.popBackStack();
			localStackCopy.remove(localStackCopy.size() - 1);
		}
	}

	protected void activityBack() {
		activity.finish();
	}

	protected void backTo(BackTo command) {
		Screen screen = command.getScreen();
		int index = screen == null ? -1 : localStackCopy.lastIndexOf(screen.getScreenKey());
		if (index < 0) {
			backToRoot();
		} else {
			fragmentManager.popBackStack(screen.getScreenKey(), 0);
			localStackCopy.subList(index + 1, localStackCopy.size()).clear();
		}
	}

	private void backToRoot() {
		if (!localStackCopy.isEmpty()) {
			fragmentManager.popBackStack(localStackCopy.get(0), FragmentManager.POP_BACK_STACK_INCLUSIVE);
			localStackCopy.clear();
		}
	}

	/** Puts the screen's fragment in the container; with addToBackStack it becomes a back stack entry. */
	private void showScreen(Command command, SupportAppScreen screen, boolean addToBackStack) {
		Fragment fragment = createFragment(screen);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
		transaction.replace(containerId, fragment);
		if (addToBackStack) {
			transaction.addToBackStack(screen.getScreenKey());
			localStackCopy.add(screen.getScreenKey());
		}
		transaction.commit();
	}

	protected Fragment createFragment(SupportAppScreen screen) {
		Fragment fragment = screen.getFragment();
		if (fragment == null) {
			throw new IllegalArgumentException("Screen " + screen.getScreenKey() + " has no fragment");
		}
		return fragment;
	}

	/** Called before each fragment transaction is committed: a place for animations and the like. */
	protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment,
			FragmentTransaction fragmentTransaction) {
	}
}
