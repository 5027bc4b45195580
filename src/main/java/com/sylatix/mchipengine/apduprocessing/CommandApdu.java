/*
 * Base for parsed command APDUs that keeps the raw bytes and reads the header fields and data from
 * fixed offsets. The constructor checks the length, then calls the subclass parse hook, which
 * typically reads getDataC. wipe clears the raw buffer.
 */
package com.sylatix.mchipengine.apduprocessing;

import app.bytes.ByteWiper;
import ck.BinaryNumber;
import app.bytes.Wipeable;

import app.screen.LoggerProvider;

import com.sylatix.mchipengine.MChipLogger;
import com.sylatix.mchipengine.exceptionmanagement.MChipContactlessTransactionIncidentException;

import errors.FailureReason;

public abstract class CommandApdu implements Wipeable
{
	public CommandApdu(final byte[] value) throws MChipContactlessTransactionIncidentException
	{
		// Four bytes is the minimum because CLA, INS, P1 and P2 are always read by position.
		if (value == null || value.length < 4)
		{
			throw new MChipContactlessTransactionIncidentException(FailureReason.WRONG_COMMAND_LENGTH);
		}
		this.mValue = value;
		this.mLogger = LoggerProvider.getLogger();
		// parse runs while the superclass is still being constructed, so values a subclass assigns
		// here survive only if its fields have no initializers.
		parse();
	}

	public final byte getCla()
	{
		return this.mValue[Iso7816.CLA_OFFSET];
	}

	public byte[] getDataC()
	{
		if (this.mValue.length <= 5)
		{
			return new byte[0];
		}
		// Lc is masked to treat it as unsigned, and the count is capped at the bytes actually
		// present; e.g. a 7-byte command with Lc 05 yields 2 data bytes.
		int toRead = Math.min(getLc() & 0xff, this.mValue.length - 5);
		byte[] value = new byte[toRead];
		System.arraycopy(this.mValue, 0x05, value, 0 , toRead);
		return value;
	}

	public final byte getIns()
	{
		return this.mValue[Iso7816.INS_OFFSET];
	}

	public final byte getLc()
	{
		if (this.mValue.length <= 4)
		{
			return 0;
		}
		return this.mValue[4];
	}

	public final byte getLe()
	{
		return this.mValue[this.mValue.length - 1];
	}

	public final int getLength()
	{
		return this.mValue.length;
	}

	public final byte getP1()
	{
		return this.mValue[Iso7816.P1_OFFSET];
	}

	public final byte getP2()
	{
		return this.mValue[Iso7816.P2_OFFSET];
	}
	
	public abstract void parse();

	@Override
	public String toString()
	{
        // The hex dump and header fields go to the logger, while the returned text is only a fixed
        // label.
        this.mLogger.d("C-APDU: %s", "[Raw=" + BinaryNumber.of(this.mValue).toHexString() + "\n"
        		+ String.format("P1=%02X, P2=%02X, Lc=%02X", getP1(), getP2(), getLc()) + "]");
        return "CommandApdu";
	}

	@Override
	public void wipe()
	{
		ByteWiper.wipe(this.mValue);
	}

	private final byte[] mValue;
	protected MChipLogger mLogger;
}
