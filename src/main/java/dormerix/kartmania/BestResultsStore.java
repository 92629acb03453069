/*
 * Keeps the best-results tables, one sorted list of up to ten entries per track, along with the
 * static track unlock flags. It persists both, together with PlayerData, in a single record-store
 * record. The record holds twelve unlock booleans, then PlayerData, then for each track a count
 * followed by a name, score and flag per entry; load and save use that order. Lower scores rank
 * first.
 */
package dormerix.kartmania;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class BestResultsStore
{
	/**
	 * Static, so it is shared across instances, unlike tables.
	 */
	public static boolean[]	unlockedTracks	= new boolean[12];
	public static final String[] trackKeys =
		{
			"TRACK_0",
			"TRACK_1",
			"TRACK_2",
			"TRACK_3",
			"TRACK_4",
			"TRACK_5",
			"TRACK_6",
			"TRACK_7",
			"TRACK_8",
			"TRACK_9",
			"TRACK_10",
			"TRACK_11",
		};
	public Vector[]			tables			= new Vector[12];
	
	public static void unlockNext(int track)
	{
		// Unlocks the following track; the last track has no following track, so nothing changes.
		if (track + 1 < unlockedTracks.length)
		{
			unlockedTracks[track + 1] = true;
		}
	}
	
	public final boolean insertScore(int trackIndex, String name, long score)
	{
		ResultEntry entry;
		(entry = new ResultEntry(this)).name = name;
		entry.score = score;
		
		ResultEntry newEntry = entry;
		int track = trackIndex;
		BestResultsStore store = this;
		
		boolean inserted = false;
		// An entry with exactly this score is never stored.
		if (newEntry.score == 9899901L)
		{
			return false;
		}
		Vector vector = store.tables[track];
		int pos;
		// Finds the first entry with a higher score, so a tie goes after the existing entries.
		for (pos = 0; pos < vector.size(); pos++)
		{
			ResultEntry other = (ResultEntry) vector.elementAt(pos);
			if (newEntry.score < other.score)
			{
				inserted = true;
				break;
			}
		}
		// Returns true only when the new entry lands before an existing one. With scores [100,
		// 200], 150 goes to index 1 and returns true, while 300 is appended and returns false. A
		// full table ignores a score that beats nobody.
		if (inserted || vector.size() < 10)
		{
			vector.insertElementAt(newEntry, pos);
		}
		// Inserting into a full table leaves eleven entries, so the last one is dropped.
		if (vector.size() > 10)
		{
			vector.setSize(10);
		}
		return inserted;
	}
	
	public final void resetAll()
	{
		for (int track = 0; track < 12; track++)
		{
			tables[track] = new Vector();
		}
		for (int track = 0; track < 12; track++)
		{
			// After a reset, only track 0 stays unlocked.
			unlockedTracks[track] = track <= 0;
		}
		PlayerData.reset(0);
	}
	
	public final void load()
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore("BestResults", true);
			try
			{
				// An empty store leaves the current tables and flags untouched, and load also
				// returns quietly on record-store or read errors.
				if (store.getNumRecords() != 0)
				{
					DataInputStream stream = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
					readUnlocks(stream);
					readTables(stream);
				}
			}
			finally
			{
				store.closeRecordStore();
			}
		}
		catch (RecordStoreException e)
		{
			return;
		}
		catch (IOException e)
		{
			return;
		}
	}
	
	private void readTables(DataInputStream stream)
	{
		try
		{
			// A read error stops the loop here. Tables already replaced keep what was read, and
			// the later tables stay unchanged.
			for (int track = 0; track < 12; track++)
			{
				int count = stream.readInt();
				tables[track] = new Vector();
				for (int index = 0; index < count; index++)
				{
					ResultEntry entry = new ResultEntry(this);
					entry.name = stream.readUTF();
					entry.score = stream.readLong();
					entry.flagged = stream.readBoolean();
					tables[track].addElement(entry);
				}
			}
		}
		catch (IOException e)
		{
			System.out.println(e);
			e.printStackTrace();
		}
	}
	
	public final void reload()
	{
		resetAll();
		save();
	}
	
	public final void save()
	{
		RecordStore store = null;
		try
		{
			store = RecordStore.openRecordStore("BestResults", true);
		}
		catch (RecordStoreException e)
		{
			System.out.println(e);
			e.printStackTrace();
		}
		if (store != null)
		{
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			DataOutputStream stream1 = new DataOutputStream(stream);
			try
			{
				writeUnlocks(stream1);
				for (int track = 0; track < 12; track++)
				{
					int size = tables[track].size();
					stream1.writeInt(size);
					for (int index = 0; index < size; index++)
					{
						ResultEntry entry;
						ResultEntry alias = entry = (ResultEntry) tables[track].elementAt(index);
						DataOutputStream stream2 = stream1;
						ResultEntry target = alias;
						stream2.writeUTF(target.name);
						stream2.writeLong(target.score);
						stream2.writeBoolean(target.flagged);
					}
				}
			}
			catch (IOException e)
			{
				System.out.println(e);
				e.printStackTrace();
			}
			byte[] bs = stream.toByteArray();
			try
			{
				try
				{
					// Record 1 is overwritten once it exists; the first save adds it.
					if (store.getNumRecords() != 0)
					{
						store.setRecord(1, bs, 0, bs.length);
					}
					else
					{
						store.addRecord(bs, 0, bs.length);
					}
				}
				finally
				{
					store.closeRecordStore();
				}
			}
			catch (RecordStoreException e)
			{
				return;
			}
		}
	}
	
	private static void readUnlocks(DataInputStream stream) throws IOException
	{
		for (int track = 0; track < 12; track++)
		{
			unlockedTracks[track] = stream.readBoolean();
		}
		PlayerData.read(stream);
	}
	
	private static void writeUnlocks(DataOutputStream stream) throws IOException
	{
		for (int track = 0; track < 12; track++)
		{
			stream.writeBoolean(unlockedTracks[track]);
		}
		PlayerData.write(stream);
	}
	
	public BestResultsStore()
	{
		for (int track = 0; track < 12; track++)
		{
			tables[track] = new Vector();
		}
	}
}
