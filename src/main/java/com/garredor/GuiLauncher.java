/*
 * Swing front end that drives the same load-and-simulate flow as CLILauncher. The constructor lays
 * out the widgets, reads the class config named in the config field and copies classList into the
 * four class fields. The fields and classList stay in step both ways: refreshClassConfig copies
 * the list into the fields, and a caret listener writes each field's text back into its slot. A
 * checkbox switches between config-file mode and manual entry. The Simulate button runs the
 * inherited actionPerformed and appends the simulator's message to the result area.
 */
package com.garredor;

import com.garredor.simulator.ASimulator;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GuiLauncher extends CLILauncher {

	private static final long serialVersionUID = 1L;

	private JPanel contentPane;
	private JTextField JGenerator;
	private JTextField JScheduler;
	private JTextField JSimulator;
	private JTextField JPlatform;
	private JScrollPane scrollPane;
	private JLabel lblConfig;
	private JTextField JConfig;
	private JTextArea JResult;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The frame is built and shown on the event dispatch thread; if construction throws, the
		// trace is printed and no window appears.
		EventQueue.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				try {
					GuiLauncher frame = new GuiLauncher();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public GuiLauncher() throws Exception {

		this.initComponents();

		// If reading the config fails, the fields are blanked, and classList keeps whatever
		// parseClassConfig set before failing, starting from four empty strings.
		try {
			parseClassConfig(JConfig.getText());
			this.refreshClassConfig();

		} catch (Exception e1) {
			JConfig.setText("");
			JGenerator.setText("");
			JScheduler.setText("");
			JSimulator.setText("");
			JPlatform.setText("");
		}
	}

	private void initComponents() throws FileNotFoundException {

		setTitle("USE-Simulator");

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 557, 600);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With a null layout, every component is placed only by its setBounds values.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		lblConfig = new JLabel("Config");
		lblConfig.setBounds(205, 43, 159, 17);
		contentPane.add(lblConfig);

		JConfig = new JTextField();
		JConfig.addKeyListener(new ConfigKeyListener());
		// The constructor reads the file with this default name at startup.
		JConfig.setText("APA.conf");
		JConfig.setBounds(205, 74, 159, 21);
		contentPane.add(JConfig);
		JConfig.setColumns(10);

		JLabel lblGenerator = new JLabel("Generator");
		lblGenerator.setBounds(437, 10, 104, 21);
		contentPane.add(lblGenerator);

		JGenerator = new JTextField();
		JGenerator.addCaretListener(new GeneralCaretListener());
		// The class fields start disabled to match the HasConfig checkbox starting selected, where
		// the config file supplies the names.
		JGenerator.setEnabled(false);
		JGenerator.setBounds(382, 43, 159, 21);
		contentPane.add(JGenerator);
		JGenerator.setColumns(10);

		JLabel lblScheduler = new JLabel("Scheduler");
		lblScheduler.setBounds(437, 76, 104, 17);
		contentPane.add(lblScheduler);

		JScheduler = new JTextField();
		JScheduler.addCaretListener(new GeneralCaretListener());
		JScheduler.setEnabled(false);
		JScheduler.setBounds(382, 105, 159, 21);
		contentPane.add(JScheduler);
		JScheduler.setColumns(10);

		JLabel lblSimulator = new JLabel("Simulator");
		lblSimulator.setBounds(437, 138, 104, 17);
		contentPane.add(lblSimulator);

		JSimulator = new JTextField();
		JSimulator.addCaretListener(new GeneralCaretListener());
		JSimulator.setEnabled(false);
		JSimulator.setBounds(382, 167, 159, 21);
		contentPane.add(JSimulator);
		JSimulator.setColumns(10);

		JLabel lblPlatform = new JLabel("Platform");
		lblPlatform.setBounds(437, 200, 104, 17);
		contentPane.add(lblPlatform);

		JPlatform = new JTextField();
		JPlatform.addCaretListener(new GeneralCaretListener());
		JPlatform.setEnabled(false);
		JPlatform.setBounds(382, 229, 159, 21);
		contentPane.add(JPlatform);
		JPlatform.setColumns(10);

		JButton JBtnsimulate = new JButton("Simulate");
		JBtnsimulate.addActionListener(new SimulateActionListener());
		JBtnsimulate.setBounds(427, 377, 114, 27);
		contentPane.add(JBtnsimulate);

		JResult = new JTextArea();
		JResult.setEditable(false);
		JResult.setLineWrap(true);
		JResult.setText("");

		scrollPane = new JScrollPane(JResult);
		scrollPane.setBounds(12, 293, 357, 269);
		contentPane.add(scrollPane);
		scrollPane.setViewportView(JResult);

		JCheckBox chckbxHasconfig = new JCheckBox("HasConfig");
		chckbxHasconfig.setSelected(true);
		chckbxHasconfig.addChangeListener(new HasConfigChangeListener());
		chckbxHasconfig.setBounds(277, 10, 87, 25);
		contentPane.add(chckbxHasconfig);

		JButton Jreloadjar = new JButton("ReloadJar");
		Jreloadjar.addActionListener(new ReloadJarActionListener());
		Jreloadjar.setBounds(427, 338, 114, 27);
		contentPane.add(Jreloadjar);

		JButton btnJclearresult = new JButton("ClearResult");
		btnJclearresult
				.addActionListener(new ClearResultActionListener());
		btnJclearresult.setBounds(427, 416, 114, 27);
		contentPane.add(btnJclearresult);
	}

	private void refreshClassConfig() {
		JGenerator.setText(classList.get(ClassType.Generator.ordinal()));
		JScheduler.setText(classList.get(ClassType.Scheduler.ordinal()));
		JSimulator.setText(classList.get(ClassType.Simulator.ordinal()));
		JPlatform.setText(classList.get(ClassType.Platform.ordinal()));
	}

	/**
	 * Maps one of the four class fields to its classList slot; any other component gives null,
	 * which the caret listener ignores.
	 */
	protected ClassType getClassType(Object object) {
		if (object.equals(JGenerator)) {
			return ClassType.Generator;
		} else if (object.equals(JScheduler)) {
			return ClassType.Scheduler;
		} else if (object.equals(JSimulator)) {
			return ClassType.Simulator;
		} else if (object.equals(JPlatform)) {
			return ClassType.Platform;
		} else
			return null;
	}

	/**
	 * display the message for the result when the simulation was done
	 * 
	 */
	protected void displayMessage(final String message) {
		// Appending through invokeLater keeps the text area update on the event dispatch thread,
		// whatever thread calls this.
		EventQueue.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				JResult.append(message);
			}
		});
	}

	private class GeneralCaretListener implements CaretListener {
		@Override
		public void caretUpdate(CaretEvent event) {

			JTextField source = (JTextField) event.getSource();
			ClassType type = getClassType(source);
			if (type == null)
				return;

			// Every caret change copies the field's full text into its slot, so edits made in
			// manual mode take effect on the next Simulate.
			classList.set(type.ordinal(), source.getText());

		}
	}

	private class ConfigKeyListener extends KeyAdapter {
		@Override
		public void keyReleased(KeyEvent event) {
			JTextField config = (JTextField) event.getSource();
			switch (event.getKeyCode()) {
				// Only Enter reloads: the file named in the field is parsed again and the class
				// fields are refreshed. On a read failure the trace is printed and the fields are
				// not refreshed.
				case KeyEvent.VK_ENTER:
					try {
						parseClassConfig(config.getText());
						refreshClassConfig();
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	}

	private class HasConfigChangeListener implements ChangeListener {
		@Override
		public void stateChanged(ChangeEvent event) {
			JCheckBox hasConfig = (JCheckBox) event.getSource();
			// Unchecked means manual entry, so the class fields become editable and the config
			// field is locked. Toggling neither reparses nor resets classList, so the last names
			// stay in either mode.
			if (!hasConfig.isSelected()) {
				JGenerator.setEnabled(true);
				JScheduler.setEnabled(true);
				JSimulator.setEnabled(true);
				JPlatform.setEnabled(true);
				JConfig.setEnabled(false);
			} else {
				JGenerator.setEnabled(false);
				JScheduler.setEnabled(false);
				JSimulator.setEnabled(false);
				JPlatform.setEnabled(false);
				JConfig.setEnabled(true);
			}
		}
	}

	private class ReloadJarActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			try {
				// Catching Throwable as well stops errors from the loader, not only exceptions,
				// from leaving the listener; both are only printed.
				usesLoader.loadJarToCustomLoader();
			} catch (Exception e) {
				e.printStackTrace();
			}
			catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	private class ClearResultActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			JResult.setText("");
		}
	}

	private class SimulateActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			try {
				// This runs on the event dispatch thread, so the window does not respond until the
				// simulation returns. On any exception the trace is printed and nothing is
				// appended.
				GuiLauncher.this.actionPerformed();
				displayMessage(ASimulator.getInstance().getMsg());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
