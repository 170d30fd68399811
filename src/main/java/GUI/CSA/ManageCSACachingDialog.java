package GUI.CSA;

import GUI.ManageSSDCachingDialog;

import GUIHelper.AdapterHelper;

import Utils.Resource;

import java.util.ArrayList;

/**
 * "Manage Flash Cache": the flash cache form of the SSD caching dialog; the virtual drives chosen
 * are associated with the flash cache drives, the removed ones are taken out of it.
 */
public class ManageCSACachingDialog extends ManageSSDCachingDialog
{
	private static final long serialVersionUID = 1L;

	public ManageCSACachingDialog(AdapterHelper adapterHelper, ArrayList cacheableLDs, int deviceType)
	{
		super(adapterHelper, cacheableLDs, deviceType);
	}

	/**
	 * Only the list source and the texts differ from the SSD caching dialog. Association and
	 * removal are inherited.
	 */
	@Override
	protected ArrayList getCachedList()
	{
		// The list is built from the drives that are not SSD cache drives.
		return m_adapterHelper.getDisassociatedCSALDList(m_adapterHelper.getNonSSCDsList(), 0);
	}

	@Override
	protected String getTitleText()
	{
		return Resource.getString("MANAGE_CSA_CACHING_TITLE", "Manage Flash Cache");
	}

	@Override
	protected String getDescriptionText()
	{
		return Resource.getString("MANAGE_CSA_CACHING_DESC",
				"<html>Select the virtual drives that are to be cached by the Flash Cache drives.</html>");
	}

	@Override
	protected String getCachedLabelText()
	{
		return Resource.getString("LABEL_CSA_CACHED_VDS", "(F)lash cached virtual drives:");
	}
}
