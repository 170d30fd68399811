/* Stand-in kernel library: a virtual drive of the controller (a view of the stand-in controller). Not the real library; see README. */
package SASKernel.SASLogical;

import java.util.ArrayList;
import java.util.Vector;

import KernelExceptions.VKInvalidOperationException;
import KernelExceptions.VKNotRespondingException;
import KernelExceptions.VKOperationFailedException;
import SASKernel.ISASObject;
import SASKernel.KernelObject;
import SASKernel.StandInController;
import SASKernel.LibraryAPI.StoreLib.MR_LD_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PARAMETERS;
import SASKernel.LibraryAPI.StoreLib.MR_LD_PIT_INFO;
import SASKernel.LibraryAPI.StoreLib.MR_LD_SNAPSHOT_REPOSITORY_SPACE;
import SASKernel.LibraryAPI.StoreLib.MR_LD_TARGETID_LIST;
import SASKernel.LibraryAPI.StoreLib.MR_SNAPSHOT_SCHEDULE_PROPERTIES;
import SASKernel.LibraryAPI.StoreLib.MR_SPAN;
import SASKernel.LibraryAPI.StoreLib.SL_PARTITION_INFO_T;
import SASKernel.LibraryAPI.StoreLib.StructCodec;
import SASKernel.Operations.OperationDetails;
import SASKernel.SASPhysical.SASPhysicalDrive;

/**
 * A virtual drive: its information (MR_LD_INFO), policies, the drive groups and drives it spans, and its
 * operations (2 set properties, 3 delete, 6/7 consistency check, 9/10 initialization, 12 reconstruction,
 * erase, hide/unhide, clear bad blocks). Snapshots (Recovery) need a feature key the controller lacks.
 */
public class SASLogicalDrive extends KernelObject
{
	private final StandInController m_c;
	private final StandInController.Ld m_ld;

	public SASLogicalDrive(StandInController controller, StandInController.Ld ld)
	{
		m_c = controller;
		m_ld = ld;
	}

	/** Target id. */
	public short getID()
	{
		return (short)m_ld.info.getldConfig().getproperties().getldRef().gettargetId();
	}

	public String getName()
	{
		return new String(m_ld.info.getldConfig().getproperties().getname()).trim();
	}

	/** Size in blocks. */
	public long getSize()
	{
		return m_ld.info.getsize();
	}

	/** 0 offline, 1 partially degraded, 2 degraded, 3 optimal. */
	public short getState()
	{
		return (short)m_ld.info.getldConfig().getparams().getstate();
	}

	/** A copy of the record, as a read from the controller gives. */
	public MR_LD_INFO getInformation()
	{
		return StructCodec.copy(m_ld.info);
	}

	/** 0 write through, 1 write back, 2 adaptive, 0x11 always write back. */
	public byte getDefaultWritePolicy()
	{
		return (byte)(m_ld.info.getldConfig().getproperties().getdefaultCachePolicy() & 0x11);
	}

	/** Write policy in effect: 0 write through, 1 write back. */
	public int getWritePolicy()
	{
		return m_ld.info.getldConfig().getproperties().getcurrentCachePolicy() & 0x01;
	}

	/** 0 no read ahead, 4 read ahead, 12 adaptive. */
	public byte getReadPolicy()
	{
		return (byte)(m_ld.info.getldConfig().getproperties().getdefaultCachePolicy() & 0x0C);
	}

	/** 0 direct, 96 cached. */
	public byte getIOCachePolicy()
	{
		return (byte)(m_ld.info.getldConfig().getproperties().getdefaultCachePolicy() & 0x60);
	}

	/** Drive cache policy: 0 unchanged, 1 enabled, 2 disabled. */
	public int getDefaultCachePolicy()
	{
		return m_ld.info.getldConfig().getproperties().getdiskCachePolicy();
	}

	public SASLogicalDriveOperationsAllowed getAllAllowedOperations()
			throws VKOperationFailedException, VKInvalidOperationException, VKNotRespondingException
	{
		return new SASLogicalDriveOperationsAllowed(m_c, m_ld);
	}

	/** The allowed operations, read without a round trip (never null here). */
	public SASLogicalDriveOperationsAllowed getLDAllowedOps()
	{
		return new SASLogicalDriveOperationsAllowed(m_c, m_ld);
	}

	/** The drive groups (SASArray) this virtual drive spans. */
	public ArrayList getSASArrayList()
	{
		ArrayList list = new ArrayList();
		for (StandInController.Arr a : m_ld.arrays)
			list.add(a.obj);
		return list;
	}

	public ArrayList<SASPhysicalDrive> getConstituentPDList()
	{
		ArrayList<SASPhysicalDrive> list = new ArrayList<SASPhysicalDrive>();
		for (StandInController.Arr a : m_ld.arrays)
			for (StandInController.Pd pd : a.rows)
				if (pd != null)
					list.add(pd.obj);
		return list;
	}

	public int getArrayCount()
	{
		return m_ld.arrays.size();
	}

	public MR_LD_PARAMETERS getRAIDLevelInfo()
	{
		return m_ld.info.getldConfig().getparams();
	}

	/** Bad block management is supported. */
	public int getSupportLDBBM()
	{
		return 1;
	}

	public byte[] getGuiId()
	{
		return m_ld.info.getlogicalVPDPage83();
	}

	/** One long[] {pdDeviceId, pdSizeInBlocks, startBlock, numBlocks} per member drive and span. */
	public Vector getGraphicalLayoutInformation()
	{
		Vector v = new Vector();
		for (int i = 0; i < m_ld.arrays.size(); i++)
		{
			MR_SPAN span = m_ld.info.getldConfig().getspan()[i];
			for (StandInController.Pd pd : m_ld.arrays.get(i).rows)
				if (pd != null)
					v.add(new long[] {pd.deviceId, pd.info.getcoercedSize(), span.getstartBlock(), span.getnumBlocks()});
		}
		return v;
	}

	/** The OS partition table; the virtual drive is no OS disk, so it is empty. */
	public SL_PARTITION_INFO_T getPartitionInfo()
	{
		return new SL_PARTITION_INFO_T();
	}

	// ---- snapshots (Recovery): not available on this controller ----

	/** Snapshot state of a virtual drive with Recovery enabled. */
	public static class SnapshotInformation
	{
		/** Size and target of the snapshot repository. */
		public static class Params
		{
			public long getSize()
			{
				return 0;
			}

			public byte getTargetIDforSnapshot()
			{
				return -1;
			}
		}

		public MR_LD_PIT_INFO[] getLdPitInfo()
		{
			return new MR_LD_PIT_INFO[0];
		}

		public int getState()
		{
			return 1;
		}

		public int getCapacityLeft()
		{
			return 0;
		}

		public Params getParams()
		{
			return new Params();
		}

		public MR_SNAPSHOT_SCHEDULE_PROPERTIES getSchedProp()
		{
			return new MR_SNAPSHOT_SCHEDULE_PROPERTIES();
		}
	}

	/** Snapshots are never enabled here (no Recovery feature): null. */
	public SnapshotInformation getSnapshotInformation()
	{
		return null;
	}

	public MR_LD_TARGETID_LIST getSnapshotRepositoryLds()
	{
		MR_LD_TARGETID_LIST l = new MR_LD_TARGETID_LIST();
		l.setTargetId(new byte[0]);
		return l;
	}

	public MR_LD_SNAPSHOT_REPOSITORY_SPACE getSnapshotRepositorySpace()
	{
		return new MR_LD_SNAPSHOT_REPOSITORY_SPACE();
	}

	/** Refused: 3 = invalid parameter (Recovery is not available). */
	public int enableSnapshot(long requiredSize, byte ldId, byte repositoryLdId, boolean overwrite)
	{
		return 3;
	}

	public void disableSnapshot()
	{
	}

	/** Refused: 3 = invalid (Recovery is not available). */
	public int setScheduleProperties(MR_SNAPSHOT_SCHEDULE_PROPERTIES properties)
	{
		return 3;
	}

	public void SnapshotGarbageCollection(byte ldId)
	{
	}

	// ---- operations ----

	public int fireOperation(OperationDetails details)
			throws VKOperationFailedException, VKInvalidOperationException, VKNotRespondingException
	{
		return m_c.ldOperation(m_ld, details);
	}

	/** Deletes the virtual drive (force: discard its pinned cache too). */
	public void deleteLD(int force)
	{
		try
		{
			m_c.ldOperation(m_ld, new OperationDetails(3, null));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Removes a block of access the controller set (e.g. when the drive's cache device went offline). */
	public void clearBlockedAccess()
	{
		m_c.clearBlockedAccess(m_ld);
	}

	/** Suspends (false) or resumes (true) a consistency check or background initialization. */
	public void suspendcc(boolean resume)
	{
		m_c.suspendLd(m_ld, resume, false);
	}

	/** Suspends (false) or resumes (true) a reconstruction. */
	public void suspendRecon(boolean resume)
	{
		m_c.suspendLd(m_ld, resume, true);
	}

	public ISASObject parent()
	{
		return m_c.getAdapter();
	}
}
