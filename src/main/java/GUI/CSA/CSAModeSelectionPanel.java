package GUI.CSA;

import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Choice of the flash cache wizard: cache drives over the full capacity of the flash drives (0),
 * sliced cache drives with external volumes on the rest (1), or external volumes only (2). The
 * page switches off what the controller cannot do before it builds the panel.
 */
public class CSAModeSelectionPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private boolean m_createFullCapacityCacheDrives = true;
	private boolean m_createSlicedCacheDrives = true;

	private JRadioButton m_onlyCacheRadio = null;
	private JRadioButton m_cacheAndVolumesRadio = null;
	private JRadioButton m_externalVolumesRadio = null;

	public CSAModeSelectionPanel()
	{
		super(new GridBagLayout());
	}

	public void setCreateFullCapacityCacheDrives(boolean enable)
	{
		m_createFullCapacityCacheDrives = enable;
	}

	public void setCreateSlicedCacheDrives(boolean enable)
	{
		m_createSlicedCacheDrives = enable;
	}

	/**
	 * (Re)builds the options; the earlier choice is kept where it is still possible.
	 */
	public void buildPanel()
	{
		// -1 marks the first build. The radios do not exist yet, and getSelectionOption() would
		// throw on them.
		int previous = (m_onlyCacheRadio == null) ? -1 : getSelectionOption();
		// Rebuilding replaces all components, so repeated calls do not stack the options.
		removeAll();

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(10, 15, 10, 15);
		add(new JLabel(Resource.getString("CSA_MODE_SELECTION_DESC",
				"<html>Choose how the capacity of the flash drives is to be used.</html>")), gbc);

		m_onlyCacheRadio = createRadio(Resource.getString("CSA_MODE_ONLY_CACHE",
				"Create Flash (C)ache drives using the full capacity"));
		m_cacheAndVolumesRadio = createRadio(Resource.getString("CSA_MODE_CACHE_AND_VOLUMES",
				"Create (s)liced Flash Cache drives and external volumes"));
		m_externalVolumesRadio = createRadio(Resource.getString("CSA_MODE_EXTERNAL_VOLUMES",
				"Create (e)xternal volumes on the free capacity"));

		ButtonGroup group = new ButtonGroup();
		group.add(m_onlyCacheRadio);
		group.add(m_cacheAndVolumesRadio);
		group.add(m_externalVolumesRadio);

		// The setters only store flags. They take effect at the next buildPanel(), so set them
		// before building.
		m_onlyCacheRadio.setEnabled(m_createFullCapacityCacheDrives);
		m_cacheAndVolumesRadio.setEnabled(m_createSlicedCacheDrives);

		gbc.insets = new Insets(5, 25, 0, 15);
		gbc.gridy++;
		add(m_onlyCacheRadio, gbc);
		gbc.gridy++;
		add(m_cacheAndVolumesRadio, gbc);
		gbc.gridy++;
		// The last row takes the spare height, keeping the options at the top.
		gbc.weighty = 1.0;
		add(m_externalVolumesRadio, gbc);

		// An earlier choice is kept only while it is still enabled. On the first build the first
		// enabled option wins. Every other case falls to external volumes, which is never
		// disabled. For example, an earlier choice 0 with full capacity now off gives 2, even when
		// sliced drives are allowed.
		if (previous == 0 && m_onlyCacheRadio.isEnabled())
			m_onlyCacheRadio.setSelected(true);
		else if (previous == 1 && m_cacheAndVolumesRadio.isEnabled())
			m_cacheAndVolumesRadio.setSelected(true);
		else if (previous == -1 && m_onlyCacheRadio.isEnabled())
			m_onlyCacheRadio.setSelected(true);
		else if (previous == -1 && m_cacheAndVolumesRadio.isEnabled())
			m_cacheAndVolumesRadio.setSelected(true);
		else
			m_externalVolumesRadio.setSelected(true);

		revalidate();
		repaint();
	}

	private JRadioButton createRadio(String text)
	{
		String[] mnemonic = Resource.getResourceMnemonic(text);
		JRadioButton radio = new JRadioButton(mnemonic[0]);
		// Only the first character of the mnemonic part is used.
		if (mnemonic.length == 2)
			radio.setMnemonic(mnemonic[1].charAt(0));
		return radio;
	}

	/**
	 * 0 cache drives only, 1 cache drives and external volumes, 2 external volumes only.
	 */
	public int getSelectionOption()
	{
		if (m_onlyCacheRadio.isSelected())
			return 0;
		if (m_cacheAndVolumesRadio.isSelected())
			return 1;
		// Also 2 when no radio is selected.
		return 2;
	}
}
