/*
 * Decodes an SCTE-35 splice_info_section into a Metadata holding at most one splice command. H
 * reads the fixed header bit by bit, then picks a parser by splice_command_type, and that parser
 * walks the command body byte by byte; an unknown type yields an empty Metadata. The decoder keeps
 * its two readers and a timestamp adjuster between calls, and the insert and time-signal branches
 * use that adjuster.
 */
package app.scte35;

import androidx.datastore.preferences.protobuf.n_2;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jc.c_2;

import app.core.util.r_2;
import app.core.util.s_2;
import app.core.util.z_2;

public final class SpliceInfoDecoder extends n_2 {
	private static final int TYPE_SPLICE_NULL = 0;
	private static final int TYPE_SPLICE_SCHEDULE = 4;
	private static final int TYPE_SPLICE_INSERT = 5;
	private static final int TYPE_TIME_SIGNAL = 6;
	private static final int TYPE_PRIVATE_COMMAND = 255;
	/**
	 * Sentinel kept by any time whose flags leave it out of the section.
	 */
	private static final long TIME_UNSET = -9223372036854775807L;

	/**
	 * Reused for every section and reloaded with the new buffer at the start of H.
	 */
	public final s_2 byteArray = new s_2();
	public final r_2 bitArray = new r_2();
	/**
	 * Persists across calls; H replaces it only when none exists or when the buffer's offset no
	 * longer matches it.
	 */
	public z_2 timestampAdjuster;

	@Override
	public final Metadata H(c_2 inputBuffer, ByteBuffer buffer) {
		z_2 adjuster = timestampAdjuster;
		boolean offsetChanged = true;
		if (adjuster != null) {
			long offsetUs;
			// The offset is guarded by the adjuster's monitor.
			synchronized (adjuster) {
				offsetUs = adjuster.b;
			}
			offsetChanged = inputBuffer.m != offsetUs;
		}
		// After this block timestampAdjuster is never null, and the time-signal and splice-insert
		// branches rely on that.
		if (offsetChanged) {
			timestampAdjuster = new z_2(inputBuffer.f);
			timestampAdjuster.a(inputBuffer.f - inputBuffer.m);
		}

		byte[] data = buffer.array();
		int limit = buffer.limit();

		// Both readers load the same bytes and limit, so each starts at the section's first byte.
		byteArray.D(limit, data);
		bitArray.j(limit, data);

		// Skip the section header fields preceding pts_adjustment.
		bitArray.n(39);
		// The 39 skipped bits are table_id 8, two flags 1+1, two more bits, section_length 12,
		// protocol_version 8, encrypted_packet 1 and encryption_algorithm 6. pts_adjustment is 33
		// bits, so its top bit is shifted left 32 and joined with the low 32.
		long ptsAdjustment = ((long) bitArray.g(1) << 32) | bitArray.g(32);
		bitArray.n(20); // cw_index and tier
		int spliceCommandLength = bitArray.g(12);
		int spliceCommandType = bitArray.g(8);

		SpliceCommand command = null;
		// In SCTE-35 the header up to splice_command_type fills 14 bytes, so the command body
		// starts at offset 14.
		byteArray.G(14);
		switch (spliceCommandType) {
			case TYPE_SPLICE_NULL:
				command = new SpliceNullCommand();
				break;
			case TYPE_SPLICE_SCHEDULE:
				command = parseSpliceSchedule(byteArray);
				break;
			case TYPE_SPLICE_INSERT:
				command = parseSpliceInsert(byteArray, ptsAdjustment, timestampAdjuster);
				break;
			case TYPE_TIME_SIGNAL:
				long ptsTime = TimeSignalCommand.a(ptsAdjustment, byteArray);
				command = new TimeSignalCommand(ptsTime, timestampAdjuster.b(ptsTime));
				break;
			case TYPE_PRIVATE_COMMAND:
				command =
						parsePrivateCommand(
								byteArray, spliceCommandLength, ptsAdjustment);
				break;
			// An unknown type leaves command null, which gives an empty Metadata.
			default:
				// Do nothing.
		}
		return command == null ? new Metadata() : new Metadata(new Metadata.Entry[]{command});
	}

	private static PrivateCommand parsePrivateCommand(
			s_2 sectionData, int length, long ptsAdjustment) {
		long identifier = sectionData.v();
		// The identifier takes 4 bytes, so the payload is length minus 4: a length of 20 gives 16
		// bytes, and a length under 4 throws NegativeArraySizeException.
		byte[] privateBytes = new byte[length - 4];
		sectionData.c(privateBytes, 0, privateBytes.length);
		return new PrivateCommand(identifier, privateBytes, ptsAdjustment);
	}
	private static SpliceScheduleCommand parseSpliceSchedule(
			s_2 sectionData) {
		int eventCount = sectionData.u();
		ArrayList<SpliceScheduleCommand.c_2> events = new ArrayList<>(eventCount);
		for (int i = 0; i < eventCount; i++) {
			long spliceEventId = sectionData.v();
			boolean spliceEventCancelIndicator = (sectionData.u() & 0x80) != 0;
			ArrayList<SpliceScheduleCommand.b_2> componentSplices = new ArrayList<>();
			boolean outOfNetworkIndicator = false;
			boolean programSpliceFlag = false;
			boolean durationFlag = false;
			long utcSpliceTime = TIME_UNSET;
			boolean autoReturn = false;
			long breakDurationUs = TIME_UNSET;
			int uniqueProgramId = 0;
			int availNum = 0;
			int availsExpected = 0;
			// A set cancel bit (0x80) ends the event there, leaving every later field at its
			// default.
			if (!spliceEventCancelIndicator) {
				int flags = sectionData.u();
				outOfNetworkIndicator = (flags & 0x80) != 0;
				programSpliceFlag = (flags & 0x40) != 0;
				durationFlag = (flags & 0x20) != 0;
				// program_splice_flag picks one layout: a single UTC time for the whole program,
				// or a count followed by a tag and a UTC time for each component.
				if (programSpliceFlag) {
					utcSpliceTime = sectionData.v();
				}
				if (!programSpliceFlag) {
					int componentCount = sectionData.u();
					componentSplices = new ArrayList<>(componentCount);
					for (int j = 0; j < componentCount; j++) {
						int componentTag = sectionData.u();
						long componentUtcSpliceTime = sectionData.v();
						componentSplices.add(
								new SpliceScheduleCommand.b_2(componentTag, componentUtcSpliceTime));
					}
				}
				if (durationFlag) {
					long breakDuration = sectionData.u();
					autoReturn = (breakDuration & 0x80) != 0;
					// break_duration is 33 bits: bit 32 is the flag byte's low bit and auto_return
					// is its top bit. Multiplying by 1000 and dividing by 90 turns 90 kHz ticks
					// into microseconds, so 90000 ticks give 1000000 us.
					breakDurationUs = ((breakDuration & 0x1) << 32) | sectionData.v();
					breakDurationUs = breakDurationUs * 1000 / 90;
				}
				uniqueProgramId = sectionData.z();
				availNum = sectionData.u();
				availsExpected = sectionData.u();
			}
			events.add(
					new SpliceScheduleCommand.c_2(
							spliceEventId,
							spliceEventCancelIndicator,
							outOfNetworkIndicator,
							programSpliceFlag,
							componentSplices,
							utcSpliceTime,
							autoReturn,
							breakDurationUs,
							uniqueProgramId,
							availNum,
							availsExpected));
		}
		return new SpliceScheduleCommand(events);
	}

	private static SpliceInsertCommand parseSpliceInsert(
			s_2 sectionData, long ptsAdjustment, z_2 timestampAdjuster) {
		long spliceEventId = sectionData.v();
		boolean spliceEventCancelIndicator = (sectionData.u() & 0x80) != 0;
		boolean outOfNetworkIndicator = false;
		boolean programSpliceFlag = false;
		boolean spliceImmediateFlag = false;
		long programSplicePts = TIME_UNSET;
		List<SpliceInsertCommand.b_2> componentSplices = Collections.emptyList();
		boolean autoReturn = false;
		long breakDurationUs = TIME_UNSET;
		int uniqueProgramId = 0;
		int availNum = 0;
		int availsExpected = 0;
		// As in the schedule parser, a set cancel bit leaves all remaining fields at their
		// defaults.
		if (!spliceEventCancelIndicator) {
			// Common properties.
			int headerByte = sectionData.u();
			outOfNetworkIndicator = (headerByte & 0x80) != 0;
			programSpliceFlag = (headerByte & 0x40) != 0;
			boolean durationFlag = (headerByte & 0x20) != 0;
			// With splice_immediate set no splice times are read, so the program PTS and every
			// component time stay TIME_UNSET.
			spliceImmediateFlag = (headerByte & 0x10) != 0;
			// Program splice properties.
			if (programSpliceFlag && !spliceImmediateFlag) {
				programSplicePts = TimeSignalCommand.a(ptsAdjustment, sectionData);
			}
			// Component splices.
			if (!programSpliceFlag) {
				int componentCount = sectionData.u();
				componentSplices = new ArrayList<>(componentCount);
				for (int i = 0; i < componentCount; i++) {
					int componentTag = sectionData.u();
					long componentSpliceTime = TIME_UNSET;
					if (!spliceImmediateFlag) {
						componentSpliceTime = TimeSignalCommand.a(ptsAdjustment, sectionData);
					}
					componentSplices.add(
							new SpliceInsertCommand.b_2(
									componentSpliceTime, timestampAdjuster.b(componentSpliceTime), componentTag));
				}
			}
			// Break duration.
			if (durationFlag) {
				long duration = sectionData.u();
				autoReturn = (duration & 0x80) != 0;
				// Same 33-bit layout and tick-to-microsecond conversion as in parseSpliceSchedule.
				breakDurationUs = ((duration & 0x01) << 32) | sectionData.v();
				breakDurationUs = breakDurationUs * 1000 / 90;
			}
			// Program ID, avail properties.
			uniqueProgramId = sectionData.z();
			availNum = sectionData.u();
			availsExpected = sectionData.u();
		}
		return new SpliceInsertCommand(
				spliceEventId,
				spliceEventCancelIndicator,
				outOfNetworkIndicator,
				programSpliceFlag,
				spliceImmediateFlag,
				programSplicePts,
				timestampAdjuster.b(programSplicePts),
				componentSplices,
				autoReturn,
				breakDurationUs,
				uniqueProgramId,
				availNum,
				availsExpected);
	}
}
