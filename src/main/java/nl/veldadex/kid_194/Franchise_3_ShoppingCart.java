/*
 * Shows the shopping cart as a list of product rows with minus, plus and delete controls, followed
 * by subtotal, discount, delivery and total rows, and only lets the user move on to the order
 * parameters screen once the cart passes its checks. onCreateView inflates the layout, styles the
 * header, the main area and the submit button, then builds the rows from the cart. Each row's
 * buttons go through _changeProductQuantity, which either updates that row in place or deletes the
 * product and rebuilds every row. The summary rows are always refreshed in the order subtotal,
 * discount, delivery, total, because the total reads the static discount and the _deliveryPrice
 * object that the two earlier steps write. Two seconds after the view is created, a background
 * task scrolls the page down towards the submit button.
 */
package nl.veldadex.kid_194;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import nl.veldadex.kid_194.Controllers.SummaryController;
import nl.veldadex.kid_194.Objects.ObjectAllDiscounts;
import nl.veldadex.kid_194.Objects.ObjectDeliveryMethodPrice;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.Objects.ObjectProductShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectShoppingCart;
import nl.veldadex.kid_194.Objects.ObjectTimeChoices;
import nl.veldadex.kid_194.Objects.ObjectUserSettings;
import nl.veldadex.kid_194.Text.Text_Franchise_3_ShoppingCart;
import nl.veldadex.kid_194.UIInterface.ColorControl;
import nl.veldadex.kid_194.UIInterface.CustomGradientDrawable;
import nl.veldadex.kid_194.UIInterface.FranchiseHeaderAndFooter;

public class Franchise_3_ShoppingCart extends SherlockFragment {
	/**
	 * Root of the inflated layout; every findViewById in this class goes through it, so it must be
	 * set before any _init or _show method runs.
	 */
	private View _fragmentView = null;
	/**
	 * Kept so that _initContent can inflate row views again whenever the list is rebuilt after a
	 * deletion.
	 */
	private LayoutInflater _inflater = null;

	/**
	 * Created on the first _initContent call; later calls reload it instead of replacing it.
	 */
	ObjectShoppingCart _cart = null;
	/**
	 * Replaced by a new instance on every _showDeliveryCost call; the submit listener and
	 * _showTotalPrice read whichever instance was created last.
	 */
	ObjectDeliveryMethodPrice _deliveryPrice;
	ObjectUserSettings _user;

	public static double discountValue = 0;
	public static String discountCode = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_user = new ObjectUserSettings();

		this._inflater = inflater;
		// attachToRoot is false because the framework attaches the returned view to the container
		// itself.
		this._fragmentView = inflater.inflate(R.layout.franchise_3_shoppingcart, container, false);

		// initiate header
		FranchiseHeaderAndFooter.initHeader(getActivity(), this._fragmentView);

		// initiate main + submit + main content
		this._initMain();
		// _initContent has to run during creation because its _showDeliveryCost call sets
		// _deliveryPrice, which the submit listener reads when it is clicked.
		this._initSubmitButton();
		this._initContent();

		new _ScrollToButtonAsync().execute();

		// Marks this screen as step 3 in the shared progress bar.
		FranchiseHeaderAndFooter.setProgressBar(_fragmentView, 3);

		return this._fragmentView;
	}

	private void _initSubmitButton() {
		Button b = (Button) this._fragmentView.findViewById(R.id.Submit);
		b.setText(Text_Franchise_3_ShoppingCart.buttonGoToOrderParams());
		b.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "ButtonToOrderParams_TextColor",
				Color.BLACK, CustomGradientDrawable.class.getSimpleName(), "TextColor"));
		b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// stop when cart is empty
				if (_cart.getNumberOfAllProducts() == 0) {
					Helper.toastMessageLong(Text_Franchise_3_ShoppingCart.orderNotPossibleEmptyCart());
					return;
				} else if (!_deliveryPrice.isDeliveryAvailable()) {
					Helper.toastMessageLong(Text_Franchise_3_ShoppingCart.titleDeliveryCostNoDeliveryForPostcode());
					return;
				} else if (!_deliveryPrice.isMinimumReached()) {
					Helper.toastMessageLong(Text_Franchise_3_ShoppingCart
							.titleDeliveryCostMinimumNotReached(_deliveryPrice.getMinimumValue()));
					return;
				}

				VeldaDex.tranistionToNewView(new Franchise_3_OrderParams(), 0, getActivity(),
						android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});

		// The button's stroke, corner radius and background come from the CMS settings stored
		// under this class's name.
		CustomGradientDrawable cgd = new CustomGradientDrawable();
		cgd.setFromCMSSetting(this.getClass().getSimpleName(), "ButtonToOrderParams_StrokeWidth",
				"ButtonToOrderParams_StrokeColor", "ButtonToOrderParams_CornerRadius",
				"ButtonToOrderParams_BackgroundColor");
		b.setBackground(cgd.getShape());
	}

	private void _initMain() {
		ScrollView sv = (ScrollView) this._fragmentView.findViewById(R.id.Main);
		sv.setBackgroundColor(ColorControl.getColor(this.getClass().getSimpleName(), "MainBackground", Color.WHITE,
				"BackgroundColor"));

		TextView tv = (TextView) this._fragmentView.findViewById(R.id.Title);
		tv.setText(Text_Franchise_3_ShoppingCart.titleCartContent());
		tv.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_OrderTitle", Color.BLACK,
				"TextColor"));
	}

	@SuppressLint("InflateParams")
	private void _initContent() {
		if (_cart == null)
			_cart = new ObjectShoppingCart();
		else
			_cart.reload();

		LinearLayout content = (LinearLayout) this._fragmentView.findViewById(R.id.Content);
		content.removeAllViews();

		// Builds one row per cart position; rows with an amount of zero are hidden later by
		// _showValues.
		for (int i = 0; i < _cart.getNumberOfProducts(); i++) {
			final View productView = this._inflater.inflate(R.layout.franchise_3_shoppingcart_single_entry, null);
			// The row's id is its cart position; the click handlers read it back to know which
			// product to change.
			productView.setId(i);

			ObjectProductShoppingCart p = _cart.getProductAtPosition(i);

			// name
			TextView name = (TextView) productView.findViewById(R.id.Name);
			name.setText(p.getName());
			name.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_CartProductName",
					Color.BLACK, "TextColor"));

			// extras
			if (p.getSupplementsSize() > 0) {
				// Puts each supplement on its own line with a "+ " prefix, so supplements A and B
				// give "+ A\n+ B\n". When a product has no supplements, the Extras view keeps its
				// layout default.
				String extrasText = "";

				for (int j = 0; j < p.getSupplementsSize(); j++)
					extrasText += "+ " + p.getSupplementObject(j).getName() + "\n";

				TextView extras = (TextView) productView.findViewById(R.id.Extras);
				extras.setText(extrasText);
				extras.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_CartExtrasName",
						Color.BLACK, "TextColor"));
			}

			// values
			this._showValues(productView, i);

			// action buttons min
			ImageView minImage = (ImageView) productView.findViewById(R.id.Min);
			minImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					_changeProductQuantity(productView, productView.getId(), -1);
				}
			});
			// Starts from the default icon; the exception-customer checks swap in an alternative
			// drawable, and the first check that matches wins. The plus and delete icons follow
			// the same pattern.
			Integer shoppingCartImageMin = R.drawable.franchise_3_shoppingcart_min;

			if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot())
				shoppingCartImageMin = R.drawable.franchise_3_shoppingcart_min_nl220;
			else if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp())
				shoppingCartImageMin = R.drawable.franchise_3_shoppingcart_min_nl316;

			minImage.setImageResource(shoppingCartImageMin);

			// action buttons plus
			ImageView plusImage = (ImageView) productView.findViewById(R.id.Plus);
			plusImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					_changeProductQuantity(productView, productView.getId(), 1);
				}
			});
			Integer shoppingCartImagePlus = R.drawable.franchise_3_shoppingcart_plus;

			if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot())
				shoppingCartImagePlus = R.drawable.franchise_3_shoppingcart_plus_nl220;
			else if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp())
				shoppingCartImagePlus = R.drawable.franchise_3_shoppingcart_plus_nl316;

			plusImage.setImageResource(shoppingCartImagePlus);

			// action buttons delete
			ImageView deleteImage = (ImageView) productView.findViewById(R.id.Delete);
			deleteImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The large negative change makes amount + change fall to zero or below for
					// any realistic amount, which sends _changeProductQuantity into its delete
					// branch. For example, 3 + (-999999) < 0, so the product is deleted.
					_changeProductQuantity(productView, productView.getId(), -999999);
				}
			});
			Integer shoppingCartImageDelete = R.drawable.franchise_3_shoppingcart_delete;

			if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot())
				shoppingCartImageDelete = R.drawable.franchise_3_shoppingcart_delete_nl220;
			else if (ObjectExceptionCustomers.is_Nl316_DelftGroupApp())
				shoppingCartImageDelete = R.drawable.franchise_3_shoppingcart_delete_nl316;

			deleteImage.setImageResource(shoppingCartImageDelete);

			content.addView(productView);
		}

		// The order matters: the discount must be written before _showTotalPrice subtracts it, and
		// _deliveryPrice must be recreated before the total reads it.
		this._showSubtotal();
		this._showDiscountValue();
		this._showDeliveryCost();
		this._showTotalPrice();
	}

	/**
	 * Fills in the quantity and line price, including extras, when the amount is positive;
	 * otherwise it hides the whole row. It then refreshes the summary rows.
	 */
	private void _showValues(View view, int position) {
		ObjectProductShoppingCart p = _cart.getProductAtPosition(position);

		if (p.getAmount() > 0) {
			// quantity
			TextView quantity = (TextView) view.findViewById(R.id.Quantity);
			quantity.setText(String.valueOf(p.getAmount()));
			quantity.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(),
					"TextColor_CartProductQuantity", Color.BLACK, "TextColor"));

			// prices
			TextView price = (TextView) view.findViewById(R.id.Price);
			price.setText(Text_Franchise_3_ShoppingCart.priceWithCurrency(p.getCompletePriceWithExtras()));
			price.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_CartProductPrice",
					Color.BLACK, "TextColor"));

		} else {
			view.setVisibility(View.GONE);
		}

		this._showSubtotal();
		this._showDiscountValue();
		this._showDeliveryCost();
		this._showTotalPrice();
	}

	/**
	 * With an amount of 2 and a change of -1, the result of 1 is still positive, so only the
	 * amount changes and the row updates in place. With an amount of 1 and a change of -1, the
	 * result of 0 deletes the product and rebuilds every row, because the ids of the rows after it
	 * would no longer match their cart positions.
	 */
	private void _changeProductQuantity(View view, int position, int change) {
		// only change the number if result over 0
		if (_cart.getProductAtPosition(position).getAmount() + change > 0) {
			// change the amount
			_cart.changeProductAmount(_cart.getProductAtPosition(position), change);

			// show new values
			_showValues(view, position);
		} else {
			// delete the object
			_cart.deleteProductOnPosition(position);

			// update content
			_initContent();
		}

		// Refreshes the summary again after either branch, so the totals are current even after
		// the rows have been rebuilt.
		this._showSubtotal();
		this._showDiscountValue();
		this._showDeliveryCost();
		this._showTotalPrice();
	}

	private void _showSubtotal() {
		TextView tv = (TextView) this._fragmentView.findViewById(R.id.SubtotalName);
		tv.setText(Text_Franchise_3_ShoppingCart.textSubtotalName());
		tv.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_SubtotalName", Color.BLACK,
				"TextColor"));

		TextView subtotalValue = (TextView) this._fragmentView.findViewById(R.id.SubtotalValue);
		subtotalValue.setText(Text_Franchise_3_ShoppingCart.priceWithCurrency(_cart.getAllItemsPrice()));
		subtotalValue.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_SubtotalValue",
				Color.BLACK, "TextColor"));
	}

	/**
	 * A fresh ObjectDeliveryMethodPrice is made on each call so the values reflect the cart as it
	 * is now. The row is first made visible so that it shows again after a earlier call had hidden
	 * it.
	 */
	private void _showDeliveryCost() {
		this._deliveryPrice = new ObjectDeliveryMethodPrice();

		LinearLayout ll = (LinearLayout) this._fragmentView.findViewById(R.id.Delivery);
		ll.setVisibility(View.VISIBLE);

		// is delivery method takeaway? => hide delivery row!
		if (SummaryController._deliveryMethodIsTakeAway) {
			ll.setVisibility(View.GONE);
		} else {

			TextView tv = (TextView) this._fragmentView.findViewById(R.id.DeliveryName);
			tv.setText(Text_Franchise_3_ShoppingCart.textDeliveryName());
			tv.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_DeliveryName",
					Color.BLACK, "TextColor"));

			TextView deliveryValue = (TextView) this._fragmentView.findViewById(R.id.DeliveryValue);
			deliveryValue.setVisibility(View.VISIBLE);

			String text = "";

			// No delivery shows "-" and raises a toast, which repeats on every refresh, such as
			// each quantity click. Otherwise the minimum-not-reached message wins over free
			// delivery, and free delivery wins over a priced delivery.
			if (!_deliveryPrice.isDeliveryAvailable()) {
				Helper.toastMessageLong(Text_Franchise_3_ShoppingCart.titleDeliveryCostNoDeliveryForPostcode());
				text = "-";
			} else if (!_deliveryPrice.isMinimumReached()) {
				text = Text_Franchise_3_ShoppingCart
						.titleDeliveryCostMinimumNotReached(_deliveryPrice.getMinimumValue());
			} else if (_deliveryPrice.isFree()) {
				text = Text_Franchise_3_ShoppingCart.deliveryPriceFree();
			} else {
				text = Text_Franchise_3_ShoppingCart.priceWithCurrency(_deliveryPrice.getDeliveryPrice());
			}

			// no text to show -> hide delivery cost row
			if (text.length() == 0) {
				ll.setVisibility(View.GONE);
			} else {
				deliveryValue.setText(text);
				deliveryValue.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(),
						"TextColor_DeliveryValue", Color.BLACK, "TextColor"));
			}
		}
	}

	/**
	 * Works out the discount again on every call from the chosen time and the takeaway flag. The
	 * result goes into the static ObjectAllDiscounts.discountValue, which _showTotalPrice later
	 * subtracts.
	 */
	private void _showDiscountValue() {
		LinearLayout ll = (LinearLayout) this._fragmentView.findViewById(R.id.Discount);
		ll.setVisibility(View.VISIBLE);

		// constructing the discounts updates ObjectAllDiscounts.discountValue
		ObjectAllDiscounts.discountValue = new ObjectAllDiscounts(ObjectTimeChoices.getTime(), SummaryController._deliveryMethodIsTakeAway).getTotalDiscountValue();

		double discount = ObjectAllDiscounts.discountValue;

		// An exact zero hides the discount row; any other value, including a negative one, is
		// shown.
		if (discount == 0) {
			ll.setVisibility(View.GONE);
		} else {
			TextView tv = (TextView) this._fragmentView.findViewById(R.id.DiscountName);
			tv.setText(Text_Franchise_3_ShoppingCart.textDiscountName());
			tv.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_DiscountName",
					Color.BLACK, "TextColor"));

			TextView discountValue = (TextView) this._fragmentView.findViewById(R.id.DiscountValue);
			discountValue.setText(Text_Franchise_3_ShoppingCart.priceWithCurrency(discount));
			discountValue.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_DiscountValue",
					Color.BLACK, "TextColor"));
		}
	}

	/**
	 * Shows the "to be calculated" text unless delivery is both available and above the minimum.
	 * Otherwise the total is subtotal + delivery - discount, for example 20.00 + 2.50 - 3.00 =
	 * 19.50.
	 */
	private void _showTotalPrice() {
		TextView tv = (TextView) this._fragmentView.findViewById(R.id.TotalName);
		tv.setText(Text_Franchise_3_ShoppingCart.textTotalName());
		tv.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_TotalName", Color.BLACK,
				"TextColor"));

		TextView totalValue = (TextView) this._fragmentView.findViewById(R.id.TotalValue);

		String text = Text_Franchise_3_ShoppingCart.deliveryPriceToBeCalculated();

		if (_deliveryPrice.isDeliveryAvailable() && _deliveryPrice.isMinimumReached()) {
			double total = _cart.getAllItemsPrice() + _deliveryPrice.getDeliveryPrice()
					- ObjectAllDiscounts.discountValue;
			text = Text_Franchise_3_ShoppingCart.priceWithCurrency(total);
		}

		totalValue.setText(text);
		totalValue.setTextColor(ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_TotalValue",
				Color.BLACK, "TextColor"));
	}

	/**
	 * Sleeps on a background thread, then scrolls on the UI thread in onPostExecute. An
	 * interrupted sleep is ignored, so the scroll still happens.
	 */
	private class _ScrollToButtonAsync extends AsyncTask<Void, Void, Void> {
		private static final int _CLICK_DURATION_MS = 2000;

		@Override
		public Void doInBackground(Void... params) {
			try {
				Thread.sleep(_CLICK_DURATION_MS);
			} catch (Throwable t) {
				// nothing to do here
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void param) {
			Button b = (Button) _fragmentView.findViewById(R.id.Submit);
			ScrollView sv = (ScrollView) _fragmentView.findViewById(R.id.Main);
			// getY is a float position relative to the button's parent; it is rounded to whole
			// pixels for the scroll distance.
			sv.smoothScrollBy(0, Math.round(b.getY()));
		}
	}

}
