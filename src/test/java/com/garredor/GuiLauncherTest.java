/*
 * Builds the Swing launcher window, checks the five text fields it opens with, clicks its Simulate
 * button and reads the result area. find walks the component tree depth-first, so fields inside
 * nested panels are found too.
 */
package com.garredor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class GuiLauncherTest {

	/**
	 * Recurses into each child that is itself a Container and collects matches into the list
	 * passed in, returning it so a call can start from a fresh list.
	 */
	private static <T extends Component> List<T> find(Container container, Class<T> type, List<T> found) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				find((Container) child, type, found);
		}
		return found;
	}

	@Test
	void simulateShowsTheResultOfTheApaConfig() throws Exception {
		GuiLauncher window = new GuiLauncher();
		try {
			List<String> fields = new ArrayList<>();
			for (JTextField field : find(window.getContentPane(), JTextField.class, new ArrayList<>()))
				fields.add(field.getText());
			assertEquals(List.of("APA.conf", "apa.APAGenerator", "apa.AdaptiveScalingDownScheduler",
					"apa.HomoGeneousSimulator", "SimplePlatform"), fields);

			for (AbstractButton button : find(window.getContentPane(), AbstractButton.class, new ArrayList<>()))
				if (button.getText().equals("Simulate"))
					button.doClick();
			// Waits until the event thread has run an empty task, so every event queued before it,
			// including any from the click, is handled before the text area is read.
			EventQueue.invokeAndWait(() -> { });

			String result = find(window.getContentPane(), JTextArea.class, new ArrayList<>()).get(0).getText();
			assertTrue(result.startsWith("AdaptiveScalingDownScheduler\njobCount: 62\n"), result);
			assertTrue(result.contains("averageTurnaroundTime: "), result);
		} finally {
			window.dispose();
		}
	}
}
