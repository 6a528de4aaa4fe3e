/*
 * Lets the user add local scenes to a cloud automation's scene command list, which arrives in the
 * intent. onCreate loads the scenes from the database and keeps only those that are usable and not
 * already in the list. It shows these candidates in one list and the scenes already added in the
 * other. addScene turns each action of a chosen scene into a device command using a long chain of
 * device-type checks. It then appends the scene, moves it between the two lists and refreshes
 * orders, so the next added scene is ordered after everything already present.
 */
package com.norvidor.rmt.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.blnetworkdataparse.BLNetworkDataParse;
import cn.com.broadlink.blnetworkdataparse.BLRM2Irda;

import com.norvidor.ms3jni.BLHonyarDataParse;
import com.norvidor.ms3jni.HonyarSlconfig;
import com.norvidor.neutralapp.R;
import com.norvidor.rmt.RmtApplaction;
import com.norvidor.rmt.common.AppHelper;
import com.norvidor.rmt.udp.DataConverter;
import com.norvidor.rmt.common.FileUtils;
import com.norvidor.rmt.common.Settings;
import com.norvidor.rmt.data.DeviceType;
import com.norvidor.rmt.data.HonyarSlSceneContentWrapUnit;
import com.norvidor.rmt.data.M1Constat;
import com.norvidor.rmt.data.SmartLightConstant;
import com.norvidor.rmt.db.dao.CodeDataDao;
import com.norvidor.rmt.db.dao.DeviceRelateDao;
import com.norvidor.rmt.db.dao.ManageDeviceDao;
import com.norvidor.rmt.db.dao.SceneContentDataDao;
import com.norvidor.rmt.db.dao.SceneDataDao;
import com.norvidor.rmt.db.data.CodeData;
import com.norvidor.rmt.db.data.DeviceRelateData;
import com.norvidor.rmt.db.data.ManageDevice;
import com.norvidor.rmt.db.data.SceneContentData;
import com.norvidor.rmt.db.data.SceneData;
import com.norvidor.rmt.image.ImageHelper;
import com.norvidor.rmt.net.data.M1KeyParam;
import com.norvidor.rmt.net.data.M1PlaySourceParam;
import com.norvidor.rmt.net.data.S1CloudIftttInfo;
import com.norvidor.rmt.net.data.S1CommandDevicelInfo;
import com.norvidor.rmt.net.data.S1CommandSceneInfo;
import com.norvidor.rmt.udp.JSONScoketAccessor;
import com.example.bljnitest.BLHoneyWellDataParse;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class S1SelectSceneActivity extends TitleActivity {

	/**
	 * The automation's scene command list is changed in place. commandSceneAdapter displays that
	 * same list, so anything added to it appears on screen after a notify.
	 */
	S1CloudIftttInfo    cloudIftttInfo;
	/**
	 * Candidate scenes still available to add. This list backs sceneAdapter, and addScene removes
	 * each scene from it once the scene has been added.
	 */
	List<SceneData>     scenes         = new ArrayList<SceneData>();
	ManageDeviceDao     deviceDao;
	SceneContentDataDao sceneContentDao;
	CodeDataDao         codeDao;

	private ListView    sceneList;
	private ListView    selectSceneList;

	SceneDataAdapter    sceneAdapter;
	CommandSceneAdapter commandSceneAdapter;

	/**
	 * Holds the order values of all device and scene commands, sorted ascending, so its last
	 * element is the highest order in use.
	 */
	List<Integer> orders = new ArrayList<Integer>();

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.s1_select_scene_layout );

		setTitle( R.string.scene_name, R.color.white );
		setBackVisible( R.drawable.back_white, R.color.white );

		cloudIftttInfo = (S1CloudIftttInfo) getIntent().getSerializableExtra( "INTENT_ACTION" );

		try {
			SceneDataDao sceneDao = new SceneDataDao( getHelper() );
			deviceDao = new ManageDeviceDao( getHelper() );
			sceneContentDao = new SceneContentDataDao( getHelper() );
			codeDao = new CodeDataDao( getHelper() );
			List<SceneData> scenesOrigin = sceneDao.queryForAll();

			for( int i = 0; i < scenesOrigin.size(); i++ ) {
				SceneData sceneData = scenesOrigin.get( i );

				// Scenes with no content, a missing device, or an unsupported action are never
				// offered.
				if( isSceneUnavailable( sceneData ) ) {
					continue;
				}

				// Scenes whose id already appears in the automation's scene commands are skipped,
				// so a scene cannot be added twice.
				boolean isInCloudIftttInfo = false;
				for( S1CommandSceneInfo commandSceneInfo : cloudIftttInfo.getCommandInfo().getSceneCommandList() ) {
					if( commandSceneInfo.getId() == sceneData.getId() ) {
						isInCloudIftttInfo = true;
						break;
					}
				}

				if( !isInCloudIftttInfo ) {
					scenes.add( sceneData );
				}

			}

		} catch( SQLException e ) {
			e.printStackTrace();
		}

		// Must run before any addScene call, because addScene takes the next order from this list.
		refreshOrders();

		sceneList = (ListView) findViewById( R.id.scene_lsit );
		selectSceneList = (ListView) findViewById( R.id.select_scene_lsit );

		sceneList.setOnItemClickListener( new S1SceneItemClickListener( this ) );
		setRightButtonOnClick( R.string.save, R.color.white, new S1SceneConfirmClickListener( this ) );

		commandSceneAdapter = new CommandSceneAdapter( this, cloudIftttInfo.getCommandInfo().getSceneCommandList() );
		sceneAdapter = new SceneDataAdapter( this, scenes );

		sceneList.setAdapter( sceneAdapter );
		selectSceneList.setAdapter( commandSceneAdapter );
	}

	/**
	 * Rebuilds orders from both device and scene commands. For example, orders 2, 0 and 5 become
	 * [0, 2, 5], and the next scene is then given 6.
	 */
	final void refreshOrders() {
		orders.clear();

		for( S1CommandDevicelInfo deviceCommandInfo : cloudIftttInfo.getCommandInfo().getDeviceCommandList() ) {
			orders.add( deviceCommandInfo.getOrder() );
		}

		for( S1CommandSceneInfo commandSceneInfo : cloudIftttInfo.getCommandInfo().getSceneCommandList() ) {
			orders.add( commandSceneInfo.getOrder() );
		}

		Collections.sort( orders );
	}

	/**
	 * Returns true when the scene has no content rows. It also returns true when any row refers to
	 * a missing device, an RM1 or SP1 device, or an RM2-series button whose code list is null or
	 * has more than one code. A query failure falls through and returns false.
	 */
	private boolean isSceneUnavailable( SceneData sdata ) {

		try {

			List<SceneContentData> scenecontentlist = sceneContentDao.querySceneContentBySceneId( sdata.getId() );
			if( scenecontentlist.isEmpty() ) {
				return true;
			}

			for( SceneContentData scenecontent : scenecontentlist ) {

				ManageDevice device = deviceDao.queryForId( scenecontent.getDeviceId() );
				if( device == null ) {
					return true;
				}
				if( device.getDeviceType() == DeviceType.RM1
						|| device.getDeviceType() == DeviceType.SP1 ) {

					return true;
				}

				if( DeviceType.isRm2Serials( device.getDeviceType() )
						|| device.getDeviceType() == DeviceType.RM1 ) {
					List<CodeData> codes = codeDao.queryCodeByButtonId( scenecontent.getAction() );
					// only single-code buttons can be sent as a scene command
					if( codes == null || codes.size() > 1 ) {
						return true;
					}
				}
			}
		} catch( SQLException e ) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Lists the scenes already in the automation. Each row reuses a recycled view through its
	 * tagged holder.
	 */
	final class CommandSceneAdapter extends ArrayAdapter<S1CommandSceneInfo> {

		private LayoutInflater inflater;

		private ImageHelper    iconLoader;

		final class CommandSceneViewHolder {
			ImageView iconView;
			TextView  nameView;
			ImageView selectIconView;
		}

		public CommandSceneAdapter( Context context, List<S1CommandSceneInfo> objects ) {
			super( context, 0, 0, objects );
			inflater = LayoutInflater.from( context );
			iconLoader = ImageHelper.getInstance( context );
		}

		@Override
		public final View getView( int position, View convertView, ViewGroup parent ) {

			CommandSceneViewHolder holder = null;

			if( convertView == null ) {
				holder = new CommandSceneViewHolder();
				convertView = inflater.inflate( R.layout.cloud_scene_list_item_layout, null );

				holder.iconView = (ImageView) convertView.findViewById( R.id.scene_icon );
				holder.nameView = (TextView) convertView.findViewById( R.id.scene_name );
				holder.selectIconView = (ImageView) convertView.findViewById( R.id.icon_select );
				convertView.setTag( holder );
			} else {
				holder = (CommandSceneViewHolder) convertView.getTag();
			}

			// Set up text
			holder.nameView.setText( getItem( position ).getName() );

			// The icon file name is built from the scene id, for example "scene_12.png" inside
			// SCENE_IMAGE_PATH.
			iconLoader.displayImageWithListener( holder.iconView,
					Settings.SCENE_IMAGE_PATH + File.separator + "scene_" + getItem( position ).getId() + ".png",
					new S1SceneBackgroundLoadingListener( this ) );

			return convertView;
		}

	}

	/**
	 * Lists the candidate scenes. It uses the same row layout and icon path rule as
	 * CommandSceneAdapter but a different loading listener.
	 */
	final class SceneDataAdapter extends ArrayAdapter<SceneData> {

		private LayoutInflater inflater;

		private ImageHelper    iconLoader;

		final class SceneViewHolder {
			ImageView iconView;
			TextView  nameView;
			ImageView selectIconView;
		}

		public SceneDataAdapter( Context context, List<SceneData> objects ) {
			super( context, 0, 0, objects );
			inflater = LayoutInflater.from( context );

			iconLoader = ImageHelper.getInstance( context );
		}

		@Override
		public final View getView( int position, View convertView, ViewGroup parent ) {

			SceneViewHolder holder = null;

			if( convertView == null ) {
				holder = new SceneViewHolder();
				convertView = inflater.inflate( R.layout.cloud_scene_list_item_layout, null );

				holder.iconView = (ImageView) convertView.findViewById( R.id.scene_icon );
				holder.nameView = (TextView) convertView.findViewById( R.id.scene_name );
				holder.selectIconView = (ImageView) convertView.findViewById( R.id.icon_select );
				convertView.setTag( holder );
			} else {
				holder = (SceneViewHolder) convertView.getTag();
			}

			// Set up text
			holder.nameView.setText( getItem( position ).getName() );

			iconLoader.displayImageWithListener( holder.iconView,
					Settings.SCENE_IMAGE_PATH + File.separator + "scene_" + getItem( position ).getId() + ".png",
					new S1SceneImageLoadingListener( this ) );

			return convertView;
		}

	}

	/**
	 * Packs one encoded command with the target device's address data. The command bytes and the
	 * public key are stored as hex text, and the order is copied from the scene row. The delay is
	 * doubled and then divided by 1000 with integer division. For example, 2500 gives 5000 / 1000
	 * = 5, and 400 gives 0.
	 */
	static S1CommandDevicelInfo buildDeviceCommand( ManageDevice device, SceneContentData scenecontent, byte[] cmd ) {
		S1CommandDevicelInfo deviceInfo = new S1CommandDevicelInfo();

		deviceInfo.setCommand( AppHelper.bytesToHex( cmd ) );

		deviceInfo.setDelay( scenecontent.getDelay() * 2 / 1000 );
		deviceInfo.setDeviceType( device.getDeviceType() );
		deviceInfo.setOrder( scenecontent.getOrder() );

		deviceInfo.setMac( device.getDeviceMac() );
		deviceInfo.setTerminalId( device.getTerminalId() );

		deviceInfo.setPublicKey( AppHelper.bytesToHex( device.getPublicKey() ) );
		return deviceInfo;
	}

	// Converts every action of the scene into a device command and appends the scene to the command list
	static void addScene( S1SelectSceneActivity activity, SceneData sceneData ) {
		// The whole scene is rejected with a toast if it has no rows or more than 8 rows. In that
		// case nothing is added to the automation.
		try {
			List<SceneContentData> scenecontentlist = activity.sceneContentDao.querySceneContentBySceneId( sceneData.getId() );
			if( scenecontentlist.isEmpty() ) {
				AppHelper.showToast( activity, R.string.scene_null_content );
			} else if( scenecontentlist.size() > 8 ) {
				AppHelper.showToast( activity, R.string.scene_content_too_much );
			} else {
				S1CommandSceneInfo sceneInfo = new S1CommandSceneInfo();
				sceneInfo.setName( sceneData.getName() );
				sceneInfo.setId( (int) sceneData.getId() );
				// The new scene takes the highest existing order plus one, or 0 when there are no
				// commands yet.
				sceneInfo.setOrder( !activity.orders.isEmpty() ? activity.orders.get( activity.orders.size() - 1 ) + 1 : 0 );
				List<S1CommandDevicelInfo> deviceCommands = new ArrayList<S1CommandDevicelInfo>();
				for( SceneContentData scenecontent : scenecontentlist ) {
					BLNetworkDataParse dataParse = BLNetworkDataParse.getInstance();
					ManageDevice device = activity.deviceDao.queryForId( scenecontent.getDeviceId() );
					S1CommandDevicelInfo deviceInfo;
					// Rows whose device is missing or not supported get no command, and they are
					// dropped at the null check further below.
					if( device != null && RmtApplaction.isDeviceSupported( device ) ) {
						// The SP2 plugs and the listed SP mini plugs, plus any type strictly
						// between SP_MINI2_OEM_MIN and SP_MINI2_OEM_MAX, skip this branch. For
						// them, the action is passed as an int to BLSP2SwitchControlBytes in the
						// final else.
						if( device.getDeviceType() != DeviceType.SP2 && device.getDeviceType() != DeviceType.HONYAR_SP2_10A
								&& device.getDeviceType() != DeviceType.HONYAR_SP2_16A && device.getDeviceType() != DeviceType.SP_MINI
								&& device.getDeviceType() != DeviceType.SP_MINI_V2 && device.getDeviceType() != DeviceType.SP_MINI_HYC
								&& device.getDeviceType() != DeviceType.SP3S_EU && device.getDeviceType() != DeviceType.SP3S_US
								&& device.getDeviceType() != DeviceType.SP_MINI_PLUS2
								&& ( device.getDeviceType() <= DeviceType.SP_MINI2_OEM_MIN || device.getDeviceType() >= DeviceType.SP_MINI2_OEM_MAX )
								&& device.getDeviceType() != DeviceType.SP_MINI_PLUS ) {
							// The two HONYAR_SP2 "_2" types take the final inner else. There,
							// action 0 maps to control (0, 0), action 1 maps to (3, 0), and any
							// other action leaves cmd null.
							if( device.getDeviceType() != DeviceType.HONYAR_SP2_10A_2 && device.getDeviceType() != DeviceType.HONYAR_SP2_16A_2 ) {
								// For SP_MINI_CC, actions 0, 1, 2 and 3 map to first arguments 3,
								// 1, 2 and 0. Any other action leaves cmd null, which is still
								// passed to buildDeviceCommand.
								if( device.getDeviceType() == DeviceType.SP_MINI_CC ) {
									byte[] cmd;
									switch( (int) scenecontent.getAction() ) {
										case 0:
											cmd = dataParse.BLSPminiSwitchControlBytes( 3, 0 );
											break;
										case 1:
											cmd = dataParse.BLSPminiSwitchControlBytes( 1, 0 );
											break;
										case 2:
											cmd = dataParse.BLSPminiSwitchControlBytes( 2, 0 );
											break;
										case 3:
											cmd = dataParse.BLSPminiSwitchControlBytes( 0, 0 );
											break;
										default:
											cmd = null;
											break;
									}
									deviceInfo = buildDeviceCommand( device, scenecontent, cmd );
								} else if( DeviceType.isRm2Serials( device.getDeviceType() ) ) {
									List<CodeData> codes = activity.codeDao.queryCodeByButtonId( scenecontent.getAction() );
									if( codes.size() == 1 ) {
										byte[] irCode = codes.get( 0 ).getIrCode();
										BLRM2Irda irda = new BLRM2Irda();
										irda.irda = irCode;
										deviceInfo = buildDeviceCommand( device, scenecontent, dataParse.BLRM2IrdaSendBytes( irda ) );
									} else {
										deviceInfo = null;
									}
								} else if( device.getDeviceType() != DeviceType.DOOYA_CURTAIN && device.getDeviceType() != DeviceType.DOOYA_CURTAIN_V2
										&& device.getDeviceType() != DeviceType.DOOYA_CURTAIN_NEW ) {
									// HONYAR_SWITCH1 and HONYAR_SWITCH2 are encoded in the else
									// branch with the HoneyWell parser.
									if( device.getDeviceType() != DeviceType.HONYAR_SWITCH1 && device.getDeviceType() != DeviceType.HONYAR_SWITCH2 ) {
										if( device.getDeviceType() == DeviceType.M1 ) {
											byte[] cmd;
											// A non-negative action is sent as a play-source
											// value. A negative action is sent as a pause key.
											// Both are serialized through JSONScoketAccessor.
											if( scenecontent.getAction() >= 0L ) {
												M1PlaySourceParam param = new M1PlaySourceParam();
												param.setValue( (int) scenecontent.getAction() );
												cmd = JSONScoketAccessor.toBytes( param );
											} else {
												M1KeyParam param = new M1KeyParam();
												param.setValue( M1Constat.KEY.PAUSE );
												cmd = JSONScoketAccessor.toBytes( param );
											}
											deviceInfo = buildDeviceCommand( device, scenecontent, cmd );
										} else if( device.getDeviceType() != DeviceType.HONYAR_SL_MAIN_D800 && device.getDeviceType() != DeviceType.HONYAR_SL_MAIN_D480
												&& device.getDeviceType() != DeviceType.HONYAR_SL_SCENE_A && device.getDeviceType() != DeviceType.HONYAR_SL_SCENE_B ) {
											if( device.getDeviceType() == DeviceType.HONYAR_MS3 ) {
												BLHonyarDataParse parse = new BLHonyarDataParse();
												// Actions 0 to 8 each select a fixed (channel,
												// state) pair. Any other action value falls through
												// to (4, 1).
												deviceInfo = buildDeviceCommand( device, scenecontent,
														scenecontent.getAction() == 0L ? parse.honyarMs3SwitchControl( 3, 0 )
														: scenecontent.getAction() == 1L ? parse.honyarMs3SwitchControl( 3, 1 )
														: scenecontent.getAction() == 2L ? parse.honyarMs3SwitchControl( 0, 0 )
														: scenecontent.getAction() == 3L ? parse.honyarMs3SwitchControl( 0, 1 )
														: scenecontent.getAction() == 4L ? parse.honyarMs3SwitchControl( 1, 0 )
														: scenecontent.getAction() == 5L ? parse.honyarMs3SwitchControl( 1, 1 )
														: scenecontent.getAction() == 6L ? parse.honyarMs3SwitchControl( 2, 0 )
														: scenecontent.getAction() == 7L ? parse.honyarMs3SwitchControl( 2, 1 )
														: scenecontent.getAction() == 8L ? parse.honyarMs3SwitchControl( 4, 0 )
														: parse.honyarMs3SwitchControl( 4, 1 ) );
											} else if( device.getDeviceType() != DeviceType.HONYAR_MS4
													&& device.getDeviceType() != DeviceType.HONYAR_NEW_MS4 ) {
												// LIGHTMATES_A gets no command. The remaining types
												// are encoded from a key/value file named
												// dnaControlInfo in a folder named after the device
												// type.
												if( device.getDeviceType() != DeviceType.LIGHTMATES_A ) {
													HashMap<String, String> controlMap = FileUtils.readKeyValueMap( Settings.DNA_INFO_PATH
															+ File.separator + device.getDeviceType() + File.separator
															+ "dnaControlInfo" );
													DeviceRelateData relateData = new DeviceRelateDao( activity.getHelper() )
															.queryForId( device.getId() );
													// The related data's data2 picks the lookup table.
													// "0" uses getSuperAirAction and "1" uses
													// getSuperEairAction. Any other value passes null to
													// hexToBytes. A device with no related data, or null
													// data2, gets no command.
													if( relateData != null && relateData.getData2() != null ) {
														byte[] cmd = AppHelper.hexToBytes( relateData.getData2()
																.equals( "0" )
																? controlMap.get( HonyarSlSceneContentWrapUnit.getSuperAirAction( scenecontent.getAction() ) )
																: relateData.getData2().equals( "1" )
																? controlMap.get( HonyarSlSceneContentWrapUnit.getSuperEairAction( scenecontent.getAction() ) )
																: null );
														// Types strictly between MIN_OEM_V2_TYPE and
														// MAX_OEM_V2_TYPE are wrapped with DataConverter.
														// Other types below 10000 are wrapped by
														// sendV1Device with the device password. Any
														// remaining type sends the bytes from the file
														// unchanged.
														if( device.getDeviceType() > DeviceType.MIN_OEM_V2_TYPE
																&& device.getDeviceType() < DeviceType.MAX_OEM_V2_TYPE ) {
															cmd = DataConverter.toBytes( cmd );
														} else if( device.getDeviceType() < 10000 ) {
															cmd = dataParse.sendV1Device( device.getDevicePassword(), 101,
																	device.getDeviceType(), device.getDeviceMac(), cmd );
														}
														deviceInfo = buildDeviceCommand( device, scenecontent, cmd );
													} else {
														deviceInfo = null;
													}
												} else {
													deviceInfo = null;
												}
											} else {
												BLHonyarDataParse parse = new BLHonyarDataParse();
												// Actions 0 to 8 each select a (channel, state)
												// pair, and anything else becomes (5, 1). The result
												// is always wrapped by DataConverter.toBytes.
												deviceInfo = buildDeviceCommand( device, scenecontent,
														DataConverter.toBytes( scenecontent.getAction() == 0L
														? parse.honyarMs4SwitchControlState( 1, 0 )
														: scenecontent.getAction() == 1L
														? parse.honyarMs4SwitchControlState( 1, 1 )
														: scenecontent.getAction() == 2L
														? parse.honyarMs4SwitchControlState( 2, 0 )
														: scenecontent.getAction() == 3L
														? parse.honyarMs4SwitchControlState( 2, 1 )
														: scenecontent.getAction() == 4L
														? parse.honyarMs4SwitchControlState( 3, 0 )
														: scenecontent.getAction() == 5L
														? parse.honyarMs4SwitchControlState( 3, 1 )
														: scenecontent.getAction() == 6L
														? parse.honyarMs4SwitchControlState( 4, 0 )
														: scenecontent.getAction() == 7L
														? parse.honyarMs4SwitchControlState( 4, 1 )
														: scenecontent.getAction() == 8L
														? parse.honyarMs4SwitchControlState( 5, 0 )
														: parse.honyarMs4SwitchControlState( 5, 1 ) ) );
											}
										} else {
											HonyarSlconfig slconfig = HonyarSlSceneContentWrapUnit.get( scenecontent.getAction() );
											deviceInfo = buildDeviceCommand( device, scenecontent, new BLHonyarDataParse().honyarSlControl( slconfig ) );
										}
									} else {
										BLHoneyWellDataParse parse = new BLHoneyWellDataParse();
										// Actions 0 to 4 each select a (channel, state) pair, and
										// any other value becomes (2, 1).
										deviceInfo = buildDeviceCommand( device, scenecontent,
												scenecontent.getAction() == 0L ? parse.honyWellSwitchControl( 0, 0 )
												: scenecontent.getAction() == 1L ? parse.honyWellSwitchControl( 0, 1 )
												: scenecontent.getAction() == 2L ? parse.honyWellSwitchControl( 1, 0 )
												: scenecontent.getAction() == 3L ? parse.honyWellSwitchControl( 1, 1 )
												: scenecontent.getAction() == 4L ? parse.honyWellSwitchControl( 2, 0 )
												: parse.honyWellSwitchControl( 2, 1 ) );
									}
								} else {
									byte[] cmd;
									// Suppose BRIGHTS has 5 entries. Then action 5 sends
									// dooyaControl(2, 0), action 4 sends (1, 0), and action 2
									// sends position BRIGHTS[2]. The action equal to length - 1
									// never reaches the BRIGHTS lookup.
									if( scenecontent.getAction() == SmartLightConstant.BRIGHTS.length ) {
										cmd = dataParse.dooyaControl( 2, 0 );
									} else if( scenecontent.getAction() == SmartLightConstant.BRIGHTS.length - 1 ) {
										cmd = dataParse.dooyaControl( 1, 0 );
									} else {
										cmd = dataParse.dooyaControl( 0,
												SmartLightConstant.BRIGHTS[(int) scenecontent.getAction()] );
									}
									// The first curtain model is wrapped by sendV1Device with its
									// password. The V2 and NEW models are wrapped with
									// DataConverter instead.
									deviceInfo = buildDeviceCommand( device, scenecontent,
											device.getDeviceType() != DeviceType.DOOYA_CURTAIN_V2 && device.getDeviceType() != DeviceType.DOOYA_CURTAIN_NEW
											? dataParse.sendV1Device( device.getDevicePassword(), 101,
											device.getDeviceType(), device.getDeviceMac(), cmd )
											: DataConverter.toBytes( cmd ) );
								}
							} else {
								byte[] cmd;
								switch( (int) scenecontent.getAction() ) {
									case 0:
										cmd = dataParse.BLSPminiSwitchControlBytes( 0, 0 );
										break;
									case 1:
										cmd = dataParse.BLSPminiSwitchControlBytes( 3, 0 );
										break;
									default:
										cmd = null;
										break;
								}
								deviceInfo = buildDeviceCommand( device, scenecontent, cmd );
							}
						} else {
							deviceInfo = buildDeviceCommand( device, scenecontent, dataParse.BLSP2SwitchControlBytes( (int) scenecontent.getAction() ) );
						}
					} else {
						deviceInfo = null;
					}
					// Rows that produced no command are skipped silently, so a scene can carry
					// fewer commands than it has rows.
					if( deviceInfo != null ) {
						deviceCommands.add( deviceInfo );
					}
				}
				sceneInfo.setContent( deviceCommands );
				// Appending to the shared list is what makes the scene appear in
				// commandSceneAdapter. Removing it from scenes then hides it from the candidate
				// list.
				activity.cloudIftttInfo.getCommandInfo().getSceneCommandList().add( sceneInfo );
				activity.scenes.remove( sceneData );
				activity.sceneAdapter.notifyDataSetChanged();
				activity.commandSceneAdapter.notifyDataSetChanged();
				// Refreshing orders now includes the new scene's order, so a scene added next is
				// ordered after it.
				activity.refreshOrders();
			}
		} catch( SQLException e ) {
			e.printStackTrace();
		}
	}

}
