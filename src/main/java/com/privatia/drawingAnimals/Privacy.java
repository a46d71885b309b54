/*
 * Shows the app's privacy policy in a screen with a back-arrow toolbar. onCreate inflates the
 * layout, sets up the toolbar as the support action bar, renders a fixed HTML policy into an
 * HtmlTextView and tints the status bar on API 21 and higher. onOptionsItemSelected closes the
 * screen when the toolbar's home button is tapped. The toolbar field is shared by onCreate and
 * setToolbar, and setToolbar must run after the layout is inflated because it looks the view up
 * again.
 */
package com.privatia.drawingAnimals;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.Objects;

import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Standalone activity that only displays static text; it keeps no state beyond the toolbar
 * reference and reads no extras from its launching intent.
 */
public class Privacy extends AppCompatActivity {
	
	/**
	 * Assigned in onCreate and again in setToolbar; both lookups use the same view id, so they
	 * yield the same inflated toolbar.
	 */
	private Toolbar toolbar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any findViewById call, otherwise the toolbar and text view lookups
		// below return null.
		setContentView(R.layout.privacy);
		
		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.policy);
		setSupportActionBar(toolbar);
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// Applies the toolbar title colour from resources and registers the toolbar as the action
		// bar a second time.
		setToolbar();
		
		// Установка иконки inkBAck
		toolbar.setNavigationIcon(R.drawable.arrow_back);

		HtmlTextView privacy_text;
		privacy_text = findViewById(R.id.privacy_text);

		// Fixed Russian-language policy covering the app details, the analytics and ad services
		// used, the data that is and is not collected, how ads use regional and language data, and
		// a support contact. Editing the policy means editing this string; inner quotes must stay
		// escaped.
		String source = "<!DOCTYPE html>\n" +
						" <html>\n" +
						" <head>\n" +
						"   <div class=\"container clearfix\">\n" +
						"                <main class=\"content\">\n" +
						"                    <ul>\n" +
						"                        <li>Название приложения: <b>Как рисовать милых животных по шагам</b></li>\n" +
						"                        <li>Автор: Example Studio</li>\n" +
						"                        <li>Ссылка на страницу <a href=\"https://play.google.com/store/apps/details?id=com.example.drawinganimals\">Google Play</a></li>\n" +
						"                    </ul>\n" +
						"                    <br>\n" +
						"                    <p>Мы собираем некоторые данные, чтобы сделать приложение \"Как рисовать милых животных по шагам\" еще лучше. Мы анализируем поведение пользователей внутри приложения \"Как рисовать милых животных по шагам\", чтобы вносить корректировки и улучшения в интерфейс приложения, а также удобство новых функции и возможностей.Мы используем аналитику для отслеживания источников установок.</p>\n" +
						"                    <p>Приложение \"Как рисовать милых животных по шагам\" собирает анонимные данные об использовании. Эти данные не включают в себя ваши оригинальные идентификационные номера устройства, вашу личность или ваши личные данные, если они не предоставлены вами напрямую в открытой форме.</p>\n" +
						"                    <br>\n" +
						"                    <h3>Мы собираем и анализируем данные с помощью проверенных и надежных сервисов:</h3>\n" +
						"                    <br>\n" +
						"                    <ol>\n" +
						"                        <li><a href=\"https://www.google.com/policies/privacy/\" target=\"_blank\">Google Play Services</a></li>\n" +
						"                        <li><a href=\"https://support.google.com/admob/answer/6128543?hl=en\" target=\"_blank\">AdMob</a></li>\n" +
						"                        <li><a href=\"https://firebase.google.com/policies/analytics\" target=\"_blank\">Firebase Analytics</a></li>\n" +
						"                        <li><a href=\"https://yandex.ru/legal/confidential/\" target=\"_blank\">AppMetrica</a></li>\n" +
						"                    </ol>\n" +
						"                    <br>\n" +
						"                    <h3>Какие данные мы собираем и анализируем</h3>\n" +
						"                    <br>\n" +
						"                    <ol>\n" +
						"                        <li>Тип устройства (планшет, смартфон и так далее)</li>\n" +
						"                        <li>Технические характеристики устройства (объем оперативной памяти, версия операционной системы и так далее)</li>\n" +
						"                        <li>Количество повторных запусков приложения на устройстве</li>\n" +
						"                        <li>Поведение пользователя в приложении (нажатие на кнопки, скроллинг и так далее)</li>\n" +
						"                        <li>Время сессии в приложении</li>\n" +
						"                        <li>Источник установки (откуда пользователь узнал о приложении и установил его)</li>\n" +
						"                        <li>Язык и местоположение устройства (мы узнаем только Страну, без области и города)</li>\n" +
						"                     </ol>\n" +
						"                    <br>\n" +
						"                    <h3>Какие данные мы НЕ собираем и не анализируем</h3>\n" +
						"                    <br>\n" +
						"                    <ol>\n" +
						"                        <li>ip-адрес устройства - мы не сохраняем и не анализируем ваш айпи-адрес</li>\n" +
						"                        <li>Ваши контактные данные и телефонную книгу (ваши контакты)</li>\n" +
						"                        <li>Другие установленные приложения на устройстве</li>\n" +
						"                    </ol>\n" +
						"                    <br>\n" +
						"                    <h3>Использование / взаимодействие</h3>\n" +
						"                    <br>\n" +
						"                    <p>В приложении используются для определения того, какие страницы и функции привлекают наибольшее внимание, поэтому мы можем улучшить эти страницы. Эта информация также позволяет нам предоставлять новые функции и возможности.</p>\n" +
						"                    <br>\n" +
						"                    <h3>Реклама</h3>\n" +
						"                    <br>\n" +
						"                    <p>Приложение \"Как рисовать милых животных по шагам\" может отображать рекламу в разных местах приложения. Эта система может использовать и передавать основную региональную / языковую информацию о вас в систему рекламных баннеров для предоставления вам соответствующих объявлений. В некоторых случаях у нас могут быть соглашения со спонсорами, и мы можем скрыть рекламу в этой ситуации. Даже если реклама может быть скрыта в этой ситуации, мы можем предоставить аналогичную информацию спонсорам или третьим лицам.</p>\n" +
						"                    <br>\n" +
						"                    <h3>Обратная связь и поддержка</h3>\n" +
						"                    <br>\n" +
						"                    <p>Если у вас возникли вопросы или вам необходима помощь от разработчика, пожалуйста пришлите на электронную почту <strong>support@studio.example</strong> письмо с подробным описанием вашей проблемы или вопросом. Мы отвечаем на письма не позже 72 часов с момента обращения.</p>\n" +
						"                </main>\n" +
						"            </div>\n" +
						"  </div>\n" +
						"</body>\n" +
						"</html>\n" +
						" ";

		// The text holds no img tags, so the image getter, which resolves image sources from app
		// resources, has nothing to load; it matters only if images are added to the markup.
		privacy_text.setHtml(source, new HtmlResImageGetter(privacy_text));

		// Changing the color of the status bar on devices with Android 5.0 (Lollipop) and higher
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The window is only changed inside this version check because setStatusBarColor
			// exists only from API 21; older devices keep the theme's status bar.
			Window window = getWindow();
			// setStatusBarColor only has an effect while the window draws its own system bar
			// backgrounds, so this flag must be set first.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// A translucent status bar would override the solid colour set below, so that flag is
			// cleared before the colour is applied.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			
			// Uses the theme's dark primary colour so the status bar matches the toolbar.
			window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
			
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the id the action bar gives the up button enabled in onCreate;
		// finishing returns the user to the screen that started this one.
		if(item.getItemId()==android.R.id.home){
			finish();
		}
		// Other items are left to the superclass, whose result is returned; for the home button
		// the superclass is still called after finish.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Depends on the layout already being set, since it looks the toolbar up by id and would fail
	 * with a NullPointerException before setContentView.
	 */
	private void setToolbar() {
		
		toolbar=findViewById(R.id.toolbar);
		// ContextCompat resolves the colour on every API level; the application context is enough
		// because only a colour resource is read.
		toolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextToolbar));
		setSupportActionBar(toolbar);
	}
	
	}
