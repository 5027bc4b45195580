/*
 * Formats money amounts as text with two decimal places and a currency sign looked up through the
 * static stringResolver, which must be set before any method here runs. formatAmount and
 * formatMoney let a per-currency resource shape the amount. formatWithSign builds the sign and
 * amount itself and puts the sign after the amount only for BGN under a Bulgarian default locale.
 */
package currency;

import android.text.TextUtils;

import com.galnobex.domain.money.Money;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import country.Country;
import currency.Currency2;
import app.resources.ResourceProvider;

public final class MoneyFormatter
{
    public static final DecimalFormat amountFormat;

    public static final DecimalFormat preciseAmountFormat;

    public static ResourceProvider stringResolver;

    public static String currencySign(Currency2 currency)
    {
        String key = "supported_currency_sign_" + currency.toString();

        // Falls back to the enum constant's name when no sign resource exists for the currency
        // key.
        return MoneyFormatter.stringResolver.getString(key) != null ? MoneyFormatter.stringResolver.getString(key) : currency.name();
    }

    public static String getSymbol(Currency2 currency)
    {
        return currencySign(currency);
    }

    public static String formatAmount(Money money, DecimalFormat format)
    {
        String key = "currency_amount_formatter_" + money.getCurrency().toString();

        String formatted = format.format(money.getValue());

        // The formatted amount goes to the per-currency resource as its argument; when that
        // returns null, the result is the amount followed by a space and the sign.
        String value = MoneyFormatter.stringResolver.getString(key, formatted);

        if( value == null )
        {
            value = new StringBuilder().append(formatted).append(" ").append(currencySign(money.getCurrency())).toString();
        }

        return value;
    }

    public static String formatMoney(Money money)
    {
        return MoneyFormatter.formatAmount(money, amountFormat);
    }

    public static String formatWithSign(BigDecimal amount, Currency2 currency)
    {
        boolean enforceRightInsteadOfLeftForBGN;

        if( currency == Currency2.BGN )
        {
            String country = Locale.getDefault().getCountry();
            enforceRightInsteadOfLeftForBGN = Country.fromCountryCode(country) == Country.BG;
        }
        else
        {
            enforceRightInsteadOfLeftForBGN = false;
        }

        String sign = MoneyFormatter.currencySign(currency);

        String amountString = MoneyFormatter.amountFormat.format(amount);

        // Whole amounts lose their decimals: 12 formats as "12.00" and becomes "12", while 12.5
        // stays "12.50".
        if( !TextUtils.isEmpty(amountString) && amountString.endsWith(".00") )
        {
            amountString = amountString.substring(0, amountString.length() - 3);
        }

        StringBuilder builder = new StringBuilder();

        if( enforceRightInsteadOfLeftForBGN )
        {
            builder.append(amountString);
            builder.append(" ");
            builder.append(sign);
        }
        else
        {
            builder.append(sign);
            builder.append(" ");
            builder.append(amountString);
        }

        return builder.toString();
    }

    static
    {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
        // The separator is forced to '.' in every locale, which the ".00" check in formatWithSign
        // relies on; grouping is off, so 1234.5 becomes "1234.50" rather than "1,234.50".
        dfs.setDecimalSeparator('.');
        DecimalFormat format = new DecimalFormat("#0.00", dfs);
        format.setGroupingUsed(false);
        amountFormat = format;

        dfs = new DecimalFormatSymbols(Locale.getDefault());
        dfs.setDecimalSeparator('.');
        format = new DecimalFormat("#0.00000", dfs);
        format.setGroupingUsed(false);
        preciseAmountFormat = format;
    }
}
